/*
 * Lists goods in a grid that refreshes from both ends, for the category id passed in the launching
 * intent's "cid" extra. The pull handlers, the four sort buttons and loads all share page, type
 * and spList. A fresh query clears spList and sets page to 1 before calling loads, while pull-up
 * only increments page so the reply is appended. initUI must run before regUIEvent, because the
 * listeners use the views and the list that initUI creates; shuaxin runs both again. Tapping a
 * cell opens fragment_shopdt with that item's gid.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.raldanex.app.activity.adpter.GoodsAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPActivity extends MyBaseActivity {
	private TextView tv_title;
	private RadioButton rb_jiage_d, rb_jiage_up, rb_zuikuai, rb_zuixin;
	/**
	 * 1-based page number sent with every request.
	 */
	private int page = 1;
	/**
	 * Created in initUI, not at declaration; replies append to it and the grid's adapter reads it.
	 */
	private ArrayList<HashMap<String, String>> spList;
	private PullToRefreshGridView sc_view_cate;
	private GoodsAd sp_simpleAdapter;
	private LinearLayout nonetLayout;

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_sp);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// The no-network layout is only made visible here; the first request below is still sent.
		if (!NetUtil.CheckNetworkAvailable(SPActivity.this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}
		findid();
		// Must exist before loads, whose callback appends to it; each shuaxin call replaces it
		// with a new empty list.
		spList = new ArrayList<HashMap<String, String>>();

		// On first creation this sends page 1 with the empty default type.
		loads(getIntent().getStringExtra("cid"),type);
	}

	private void findid() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("商城");

		sc_view_cate = (PullToRefreshGridView) findViewById(R.id.sc_view_cate);
		// BOTH enables pull-down and pull-up, so both refresh callbacks below can fire.
		sc_view_cate.setMode(PullToRefreshBase.Mode.BOTH);
		rb_jiage_d = (RadioButton) findViewById(R.id.rb_jiage_d);
		rb_jiage_up = (RadioButton) findViewById(R.id.rb_jiage_up);
		rb_zuikuai = (RadioButton) findViewById(R.id.rb_zuikuai);
		rb_zuixin = (RadioButton) findViewById(R.id.rb_zuixin);
	}

	/**
	 * Rebuilds the layout, views, list and listeners, then reissues the request with the current
	 * page and type values.
	 */
	public void shuaxin(View v) {
		initUI();
		regUIEvent();
	}

	@Override
	public void regUIEvent() {
		sc_view_cate
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						spList.clear();
						if (sp_simpleAdapter != null) {
							sp_simpleAdapter.notifyDataSetChanged();
						}
						page = 1;
						loads(getIntent().getStringExtra("cid"),type);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// Nothing is cleared here, so the next page's rows are appended after the
						// existing ones.
						page++;
						loads(getIntent().getStringExtra("cid"),type);
					}
				});
		sc_view_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(SPActivity.this,
						fragment_shopdt.class);
				// Cells pass gid, which loads stores for each row; SCactivity's grid passes cid
				// instead.
				intent.putExtra("gid", spList.get(arg2).get("gid"));

				startActivity(intent);
			}

		});
		
		rb_zuixin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				spList.clear();
				if (sp_simpleAdapter != null) {
					sp_simpleAdapter.notifyDataSetChanged();
				}
				// Sort type: "" is the default; the other buttons send "1", "2" and "3". page goes
				// back to 1 on a sort change.
				page = 1;
				type = "";
				loads(getIntent().getStringExtra("cid"),type);
			}
		});
		
		rb_zuikuai.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				// Clicking a sort button clears the list and starts again from page 1.
				page = 1;
				type = "1";
				spList.clear();
				if (sp_simpleAdapter != null) {
					sp_simpleAdapter.notifyDataSetChanged();
				}
				loads(getIntent().getStringExtra("cid"),type);
			}
		});
		
		rb_jiage_up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
						page = 1;
						type = "2";
						spList.clear();
						if (sp_simpleAdapter != null) {
							sp_simpleAdapter.notifyDataSetChanged();
						}
						loads(getIntent().getStringExtra("cid"),type);
			}
		});
		
		
		rb_jiage_d.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					page = 1;
					type = "3";
					spList.clear();
					if (sp_simpleAdapter != null) {
						sp_simpleAdapter.notifyDataSetChanged();
					}
					loads(getIntent().getStringExtra("cid"),type);
			}
		});
	}
	
	/**
	 * Current sort value, kept across pages so pull-up fetches the next page of the same ordering.
	 */
	private String type = "";

	/**
	 * The type parameter shadows the field; every caller passes the field.
	 */
	private void loads(String cid,String type) {
		// A progress dialog is shown for each request and dismissed first thing in the callback,
		// whatever the reply.
		showProgressDialog("正在获取数据！", true);
		Map<String, String> params = new HashMap<String, String>();
		params.put("cid", cid);
		params.put("page", page + "");
		// Example: after rb_jiage_up and one pull-up, the params are the intent's cid, page "2"
		// and type "2".
		params.put("type", type);
		Log.e("params", params.toString());

		aq.ajax(APPContext.scyuexiURL + "shop_goods_list&",
				params, JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						// json is null when the request fails.
						Log.e("json", String.valueOf(json));
						try {
							dimissProgressDialog();
							// onRefreshComplete() runs on every reply, so the pull indicator is
							// always cleared.
							sc_view_cate.onRefreshComplete();
							// A null reply or a status other than "1" adds nothing, yet the
							// adapter below is still rebuilt over the existing rows.
							if (json != null && json.optString("status").equals("1")) {
								JSONArray lists = json.getJSONArray("list");
								for (int i = 0; i < lists.length(); i++) {
									HashMap<String, String> data = new HashMap<String, String>();
									JSONObject list_data = lists
											.getJSONObject(i);

									data.put("img", list_data.optString("img"));

									data.put("gid", list_data.optString("gid"));
									data.put("title",
											list_data.optString("title"));
									data.put("shop_price",
											list_data.optString("shop_price"));
									data.put("fu_title",
											list_data.optString("fu_title"));

									spList.add(data);

								}

							}
							// A new adapter is attached on every reply, and notifyDataSetChanged
							// then redraws the same spList.
							sp_simpleAdapter = new GoodsAd(SPActivity.this,
									spList);
							sc_view_cate.setAdapter(sp_simpleAdapter);
							sp_simpleAdapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

}
