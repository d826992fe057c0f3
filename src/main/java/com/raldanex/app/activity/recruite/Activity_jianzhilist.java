/*
 * Shows a paged, pull-to-refresh list of postings loaded from the server's zhaopin_list endpoint,
 * filtered by the "feilei" and "type" extras of the launching Intent. initUI builds the screen,
 * sends the first request and attaches the listeners. Pulling down resets page to 1 and replaces
 * the rows, while pulling up advances page and appends rows. getdate's callback fills the shared
 * data list that the adapter reads, then tells the adapter to redraw, and tapping a row opens
 * Activity_jianzhidt with that row's "zid".
 */
package com.raldanex.app.activity.recruite;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.JianzhiZhaopinAdpter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_jianzhilist extends MyBaseActivity {

	/**
	 * Reads the data list; new rows appear only after notifyDataSetChanged.
	 */
	private JianzhiZhaopinAdpter ad;
	private PullToRefreshListView categoryList;// 类目商品切换列表
	private TextView tv_right;
	private LinearLayout nonetLayout;

	/**
	 * Rows in display order, each holding the string fields of one "list" entry; the adapter, the
	 * request callback and the click listener all use this one list.
	 */
	private ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	/**
	 * Page number sent with each request, starting at 1; pull-down resets it and pull-up
	 * increments it.
	 */
	private int page = 1;
	private boolean issend_price = false;
	private String type;
	private String feilei = "";

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_jianzhizhaopinlist);
		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
		// This check only reveals the offline panel; the request further down is sent either way.
		if(!NetUtil.CheckNetworkAvailable(this)){
			nonetLayout.setVisibility(View.VISIBLE);
		}
		hideRightImg();
		// The same extra sets the title and is sent as the "fenlei" request parameter.
		feilei = getIntent().getStringExtra("feilei");
		type = getIntent().getStringExtra("type");
		setTitle(feilei);
		categoryList = (PullToRefreshListView) findViewById(R.id.categoryList);
		tv_right = getTextView(R.id.tv_right);

		// BOTH enables the pull-down and pull-up gestures, which reach onPullDownToRefresh and
		// onPullUpToRefresh below.
		categoryList.setMode(PullToRefreshBase.Mode.BOTH);
		categoryList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		categoryList.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		categoryList.getLoadingLayoutProxy().setReleaseLabel("松开刷新");

		getdate(true);

			ad = new JianzhiZhaopinAdpter(Activity_jianzhilist.this, data);
			categoryList.setAdapter(ad);
			// 下拉刷新

			categoryList
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// Back to the first page; getdate(true) clears data only when the
							// reply arrives, so the old rows stay visible until then.
							page = 1;
							getdate(true);

						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {

							// The page advances before the request, so after pages 1 and 2 have
							// loaded, a pull-up asks for page 3 and appends its rows.
							page++;
							getdate(false);
						}
					});
			categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Positions count the pull-to-refresh header as the first row, so the data
					// index is position minus one.
					startActivity(new Intent(Activity_jianzhilist.this,
							Activity_jianzhidt.class).putExtra("zid",
							data.get(position - 1).get("zid")));

				}

			});
	}

	/**
	 * Rebuilds the whole screen by rerunning initUI, which inflates the layout again, rereads the
	 * extras, creates a new adapter and listeners, and sends a new request.
	 */
	public void shuaxin(View view) {
		initUI();
	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * isclear true replaces the rows with the reply and false appends to them; the progress dialog
	 * shown here is closed in the callback.
	 */
	private void getdate(final boolean isclear) {
		showProgressDialog("正在加载数据", true);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		map.put("fenlei", feilei);
		map.put("type", type);
		aq.ajax(APPContext.raldanexURL + "zhaopin_list", map, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						// Ending the refresh animation and closing the dialog first means every
						// reply, including failures, ends the loading state.
						categoryList.onRefreshComplete();
						dimissProgressDialog();
						Log.e("json", String.valueOf(json));
						if (status.getCode() != 200) {
							showToatWithShort("服务器无响应");
						} else {
							try {
								// Only status "1" changes the rows; a missing "status" key throws
								// JSONException, which is caught below.
								if (json.getString("status").equals("1")) {// 成功
									JSONArray array = json.optJSONArray("list");
									// Clearing happens only after a successful reply, so a failed
									// refresh keeps the old rows.
									if (isclear) {
										data.clear();
									}
									// If "list" is missing or is not an array, no rows are added;
									// combined with isclear, that leaves the list empty.
									for (int i = 0; array != null && i < array.length(); i++) {
										JSONObject jsonObject = array
												.optJSONObject(i);
										// optString gives an empty string for an absent key, so
										// every row map holds all of these keys.
										HashMap<String, String> map = new HashMap<String, String>();
										map.put("title",
												jsonObject.optString("title"));
										map.put("zid", jsonObject.optString("zid"));
										map.put("eid", jsonObject.optString("eid"));
										map.put("fid", jsonObject.optString("fid"));
										map.put("title",
												jsonObject.optString("title"));
										map.put("station",
												jsonObject.optString("station"));
										map.put("pay",
												jsonObject.optString("pay"));
										map.put("site", jsonObject.optString("site"));
										data.add(map);

									}

									ad.notifyDataSetChanged();
									// An empty list after the update, for example page 1 returning
									// no entries, triggers this toast.
									if (data.size() == 0) {
										showToatWithShort("已加载全部数据！");
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});

	}

}
