/*
 * Paged list of second-hand listings for the category passed in the fenlei extra, fetched from
 * ershou_list. getdate sends the shared map with the current page, category and order, then either
 * replaces or extends data before notifying the Adphone adapter. Pull-down resets to page 1 and
 * replaces; pull-up moves to the next page and appends; the four sort handlers set order, empty
 * the list and reload from page 1. Tapping a row opens Activityphonedt with that row's eid.
 */
package com.ralrira.raldanex.activity.secondmarket;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.Adphone;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activityshoujilist extends MyBaseActivity{

	/**
	 * Rows keyed pdname, quality, price, img, mobile and eid, shared by the adapter and every
	 * getdate callback.
	 */
	private ArrayList<HashMap<String, String>> data=new ArrayList<HashMap<String,String>>();
	private Adphone ad;
	/**
	 * 1-based page number sent to the server; reset to 1 on pull-down and on every sort change.
	 */
	private int page = 1;
	private PullToRefreshListView categoryList;
	private LinearLayout nonetLayout;
	/**
	 * Sort code sent as order: 1 from zuixin and as the default, 2 from zuire, 3 from priceup, 4
	 * from pricedown.
	 */
	private String order="1";
	private TextView tv_right;
	/**
	 * Request parameters reused by every call, so a key once set carries into later requests.
	 */
	HashMap<String, String> map = new HashMap<String, String>();
	private boolean issend_price=false;
	private String feilei="";
	@Override
	public void undateUI(Message msg) {
       
	}
	@Override
	public void initUI() {
		setContentView(R.layout.activity_shoujilist);
		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
		if(!NetUtil.CheckNetworkAvailable(this)){
			nonetLayout.setVisibility(View.VISIBLE);
		}
		hideRightImg();
		showRightText("发布");
		// Read from the fenlei extra but passed on to other screens under feilei.
		feilei=getIntent().getStringExtra("fenlei");
		setTitle(feilei);
		categoryList = (PullToRefreshListView) findViewById(R.id.categoryList);
		tv_right=getTextView(R.id.tv_right);
		categoryList.setMode(PullToRefreshBase.Mode.BOTH);
		categoryList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		categoryList.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		categoryList.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		// Loads the first page, replacing any rows; the callback calls ad, created in regUIEvent,
		// so that must run before the response arrives.
		getdate(true);
	}
	
	public void shuaxin(View view) {
		initUI();
		regUIEvent();
	}


	@Override
	public void regUIEvent() {
		tv_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activityshoujilist.this,ActivityErShouFa.class).putExtra("feilei", feilei));
			}
		});
		ad=new Adphone(getApplicationContext(), data);
		categoryList.setAdapter(ad);
		categoryList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				map.put("order", order);
				getdate(true);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The page number goes up before the fetch, so pull-up asks for the next page and
				// appends its rows at the end.
				page++;
				map.put("order", order);
				getdate(false);
			}
		});
		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 - 1 because the pull-to-refresh header takes position 0 in the wrapped
				// list, so row 0 of data sits at position 1.
				startActivity(new Intent(Activityshoujilist.this,
						Activityphonedt.class).putExtra("eid",
						data.get(arg2 - 1).get("eid")).putExtra("feilei", feilei));
            
			}
		});

	}
	public void zuire(View view){
		order="2";
		page = 1;
		// Clearing and notifying before the request empties the screen at once instead of waiting
		// for the new first page.
		data.clear();
		ad.notifyDataSetChanged();
		getdate(true);
	}
	
	public void zuixin(View view){
		order="1";
		page = 1;
		data.clear();
		ad.notifyDataSetChanged();
		getdate(true);
	}
	public void priceup(View view){
		order="3";
		page = 1;
		data.clear();
		ad.notifyDataSetChanged();
		getdate(true);
	}
	
	public void pricedown(View view){
		order="4";
		page = 1;
		data.clear();
		ad.notifyDataSetChanged();
		getdate(true);
	}
	
	private void getdate(final boolean isclear) {
         showProgressDialog("正在加载数据", true);
		map.put("page", page + "");
		map.put("fenlei", feilei);
		map.put("order", order);
		LogInfo("QQQQ", "" + map.toString());
		// Adds an empty price parameter only when issend_price is true; once added it stays in the
		// shared map.
		if(issend_price){
			map.put("price", "");
		}
		aq.ajax(APPContext.raldanexURL + "ershou_list",
				map, JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						// The refresh indicator and the dialog are stopped first, so they also
						// close when the request fails.
						categoryList.onRefreshComplete();
						dimissProgressDialog();
						Log.e("json", String.valueOf(json));
						if (status.getCode() != 200) {
							showToatWithShort("服务器无响应");
						} else {
							if (json.optString("status").equals("1")) {
								JSONArray array = json.optJSONArray("list");
								// With isclear, old rows are dropped only after a successful
								// response, so a failed refresh keeps the previous list.
								if (isclear) {
									data.clear();
								}
								for (int i = 0; i < array.length(); i++) {
									JSONObject jsonObject = array
											.optJSONObject(i);
									HashMap<String, String> map=new HashMap<String, String>();
									map.put("pdname", jsonObject.optString("title"));
									map.put("quality", jsonObject.optString("fu_title"));
									map.put("price", jsonObject.optString("price"));
									map.put("img", jsonObject.optString("img"));
									map.put("mobile", jsonObject.optString("mobile"));
									map.put("eid", jsonObject.optString("eid"));
									data.add(map);
								}
								ad.notifyDataSetChanged();
								// The toast fires only when the whole list is empty after this
								// merge, as with a first page of zero items; an empty later page
								// adds nothing and shows no toast.
								if (data.size() == 0) {
									showToatWithShort("已加载全部数据！");
								}
							}
						}
					}
				});
	}


}
