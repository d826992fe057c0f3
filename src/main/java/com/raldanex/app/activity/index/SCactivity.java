/*
 * Shows a shop screen with two parts: a vertical tab list of categories, fetched once from
 * shop_index, and a pull-to-refresh grid of goods for the chosen category, fetched page by page.
 * Category rows fill dataList and goods rows fill spList, and the adapters read both lists
 * directly. page and pg hold the paging cursor and the current category id. Tab clicks, pull
 * refresh and loads all share them, so each entry point sets them before it calls loads. Tapping a
 * goods cell opens SPActivity with that item's cid.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.AdapterCategroy;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.raldanex.app.activity.adpter.FenleiAd;
import com.raldanex.app.activity.adpter.GoodsAd;
import com.raldanex.app.activity.local.Activity_bendimuyinzhuanqu;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.view.VerticalSlidingTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 商城列表
public class SCactivity extends MyBaseActivity {

	private VerticalSlidingTab vstContent;
	private GridView listView;
	private ImageView ib_top;
	/**
	 * 1-based page number sent with every goods request; tab clicks and pull-down reset it to 1,
	 * and pull-up adds one.
	 */
	private int page = 1;
	/**
	 * Category rows from load(), each holding img, title and cid; their indexes match the tab
	 * positions the tab click handler receives.
	 */
	private ArrayList<HashMap<String, String>> dataList;
	/**
	 * Goods rows shown by the grid; replies append to it, so callers clear it before asking for a
	 * fresh first page.
	 */
	private ArrayList<HashMap<String, String>> spList;

	private FenleiAd simpleAdapter;
	private GoodsAd sp_simpleAdapter;
	private AdapterCategroy adapterCategroy;
	private int leftPosition = 0;

	CommantsAd<HashMap<String, Object>> ad;
	private PullToRefreshGridView gv_view_cate;
	/**
	 * Category id reused by pull refresh; it starts as "1" to match the loads("1") call in initUI.
	 */
	private String pg = "1";

	// 初始化数据
	public SCactivity() {
		dataList = new ArrayList<HashMap<String, String>>();
		spList = new ArrayList<HashMap<String, String>>();
	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.scactivity);
		vstContent = (VerticalSlidingTab) findViewById(R.id.order_good_vst_content);

		listView = (GridView) findViewById(R.id.listview1);
		ib_top = (ImageView) findViewById(R.id.ib_top);
		gv_view_cate = (PullToRefreshGridView) findViewById(R.id.gv_view_cate);
		setTitle("商城");

		// OnItemListSelectedListeners expects each listView item to be a map with cid, img and
		// title entries.
		listView.setOnItemClickListener(new OnItemListSelectedListeners());
		// The goods request for category "1" and the category request are independent, so their
		// replies may arrive in either order.
		loads("1");
		load();

	}

	@Override
	public void regUIEvent() {
		vstContent
				.registerListItemClickListener(new VerticalSlidingTab.OnListItemClickListener() {
					@Override
					public void onClick(View parent, final int position) {
						// Clearing and notifying before the request makes the grid drop the
						// previous category's goods at once.
						spList.clear();
						if (sp_simpleAdapter != null) {
							sp_simpleAdapter.notifyDataSetChanged();
						}
						page = 1;
						Log.e("tuyajun", dataList.get(position).get("cid"));
						// Example: tapping the tab at position 3 whose row has cid "12" sets pg to
						// "12" and requests page 1 of "12"; later pulls reuse "12".
						pg = dataList.get(position).get("cid");
						loads(dataList.get(position).get("cid"));
						adapterCategroy = new AdapterCategroy(SCactivity.this,
								dataList, position);
						vstContent.setAdapter(adapterCategroy, position);
					}
				});
		ib_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getRefreshableView returns the GridView inside the pull-to-refresh wrapper,
				// which is what actually scrolls.
				gv_view_cate.getRefreshableView()
						.smoothScrollToPosition(0);
			}
		});
		gv_view_cate
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// page is reset here so the reload starts again from the first page.
						page = 1;
						spList.clear();
						if (sp_simpleAdapter != null) {
							sp_simpleAdapter.notifyDataSetChanged();
						}
						// Pull-down reloads the category held in pg.
						loads(pg);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// Pull-up fetches the next page and appends it to spList.
						page++;
						loads(pg);
					}
				});
		gv_view_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 根据商品的id进行跳转
				Intent intent = new Intent(SCactivity.this, SPActivity.class);
				// SPActivity reads this extra back with getStringExtra("cid") and sends it as the
				// cid parameter of its own list request.
				intent.putExtra("cid", spList.get(arg2).get("cid"));
				
				Log.e("spList.get(arg2).get(", spList.get(arg2).get("cid").toString());

				startActivity(intent);

			}
		});
	}

	// 加载分类数据
	private void load() {
		Map<String, String> params = new HashMap<String, String>();
		// uid is always sent as "1" here.
		params.put("uid", "1");
		Log.e("uid", params.toString());

		// Only this request goes through aq.progress; loads shows no dialog and relies on the pull
		// indicator instead.
		aq.progress(setMessageForProgessDialog("正在获取数据!"))
				.ajax(APPContext.scyuexiURL + "shop_index",
						params, JSONObject.class,
						new AjaxCallback<JSONObject>() {
							@Override
							public void callback(String url, JSONObject json,
									AjaxStatus status) {
								try {
									// A null reply or any status other than "1" leaves dataList
									// and the tabs unchanged.
									if (json != null && json.optString("status").equals("1")) {
										JSONArray lists = json
												.getJSONArray("list");
										// Rows are appended and dataList is never cleared, so a
										// second call would list each category twice; only initUI
										// calls load.
										for (int i = 0; i < lists.length(); i++) {
											HashMap<String, String> data = new HashMap<String, String>();
											JSONObject list_data = lists
													.getJSONObject(i);
											data.put("img",
													list_data.optString("img"));
											data.put("title",
													list_data.optString("title"));
											data.put("cid",
													list_data.optString("cid"));
											dataList.add(data);
										}
										// The tabs open with position 0 selected.
										adapterCategroy = new AdapterCategroy(
												SCactivity.this, dataList, 0);
										vstContent
												.setAdapter(adapterCategroy, 0);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
	}

	// 加载分类商品列表
	private void loads(String cid) {
		Map<String, String> params = new HashMap<String, String>();
		// The category id is sent as pid here, while SPActivity sends it as cid.
		params.put("pid", cid);
		params.put("page", String.valueOf(page));

		// Goods come from APPContext.mbyyuexiURL, a different base from the scyuexiURL that load()
		// uses.
		aq.ajax(APPContext.mbyyuexiURL + "shop_goods_lists&",
				params, JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						try {
							Log.e("sssaaaaa",APPContext.mbyyuexiURL + "shop_goods_lists&"+params.toString());
							// onRefreshComplete() runs on every reply, so the pull indicator
							// is always dismissed.
							gv_view_cate.onRefreshComplete();
							// On a failed reply or a status other than "1" nothing is appended,
							// but the adapter below is still rebuilt over the current spList.
							if (json != null && json.optString("status").equals("1")) {
								JSONArray lists = json.getJSONArray("list");
								// Example: a page 2 of 10 items arriving after a 10-item page 1
								// leaves spList with 20 rows, all shown by the new adapter.
								for (int i = 0; i < lists.length(); i++) {
									HashMap<String, String> data = new HashMap<String, String>();
									JSONObject list_data = lists
											.getJSONObject(i);
									
									data.put("img", list_data.optString("img"));
									data.put("cid", list_data.optString("cid"));
									data.put("title",
											list_data.optString("title"));
									data.put("shop_price",list_data.optString("shop_price"));
									data.put("fu_title",list_data.optString("fu_title"));
									spList.add(data);
								}
							Log.e("saaaaa", spList.toString());
							}
							// Every reply builds a fresh GoodsAd over the same spList and attaches
							// it to the grid.
							sp_simpleAdapter = new GoodsAd(SCactivity.this, spList);
							gv_view_cate.setAdapter(sp_simpleAdapter);
							sp_simpleAdapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	// 二级菜单监听
	class OnItemListSelectedListeners implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) parent
					.getItemAtPosition(position);

			// Position 2 always opens Activity_bendimuyinzhuanqu with no extras; any other
			// position passes the row's cid, img and title to GoodsListactivity.
			if (position == 2) {
				Intent intent = new Intent(SCactivity.this,
						Activity_bendimuyinzhuanqu.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(SCactivity.this,
						GoodsListactivity.class);
				// Each toString() call needs the row map to hold cid, img and title; a missing key
				// throws NullPointerException.
				intent.putExtra("cid", map.get("cid").toString());
				intent.putExtra("img", map.get("img").toString());
				intent.putExtra("title", map.get("title").toString());
				startActivity(intent);
			}
		}
	}

	/**
	 * Its View parameter fits the android:onClick handler signature; it only closes the screen.
	 */
	public void ayClick(View v) {
		finish();
	}
}
