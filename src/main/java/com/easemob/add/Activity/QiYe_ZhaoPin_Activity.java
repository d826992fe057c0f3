/*
 * Lists job postings fetched page by page from the zhaopin_list endpoint, filtered by the title
 * extra sent as fenlei. initUI resets the list and requests page 1. regUIEvent makes pull-down
 * reload from page 1 and pull-up fetch the next page. Every reply goes through
 * ActivityCommunicateListCallback, which appends rows to listdata and refreshes the adapter. page,
 * params, listdata and adapter are shared by all these paths, so regUIEvent's handlers need initUI
 * to have run first. Tapping a row opens a detail screen with that row's zid.
 */
package com.easemob.add.Activity;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.Recruitment_List_Adapter;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.recruite.Activity_jianzhidt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 企业招聘
 */
public class QiYe_ZhaoPin_Activity extends MyBaseActivity{
	/**
	 * Page to request next, starting at 1. Pull-down resets it to 1, and pull-up increments it
	 * before sending.
	 */
	private int page = 1;
	private PullToRefreshListView mListView;
	/**
	 * Created in getdate and reused by both refresh handlers, which overwrite its page and fenlei
	 * entries before each request.
	 */
	private Map<String, String> params;
	/**
	 * Rows shared with the adapter. Each map holds site, title, station, zid, company and pay as
	 * strings.
	 */
	private ArrayList<Map<String, String>> listdata;
	private Recruitment_List_Adapter adapter;
	private Intent intent;
	private String type;
	private String title;
	private LinearLayout nonetLayout;

	@Override
	public void undateUI(Message msg) {
		
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_qiye_zhaopin);
		nonetLayout = (LinearLayout)findViewById(R.id.nonet);
		if(NetUtil.CheckNetworkAvailable(this));else{nonetLayout.setVisibility(1);}
		setTitle("企业招聘");
		findid();
		intent = getIntent();
		type = intent.getStringExtra("type");
		title = intent.getStringExtra("title");
		listdata = new ArrayList<Map<String,String>>();
		getdate();
		adapter = new Recruitment_List_Adapter(this, listdata);
		mListView.setAdapter(adapter);
	}
	
	private void findid(){
		mListView = (PullToRefreshListView) findViewById(R.id.mListView);
	}
	// 刷新
	public void shuaxin(View view) {
		// Calling initUI again resets the content view, the list data and the adapter, and starts
		// a new page-1 request; page is reset to 1 first.
		page = 1;
		initUI();
		regUIEvent();
	}

	@Override
	public void regUIEvent() {
		// Set a listener to be invoked when the list should be refreshed.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);

		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				params.put("page", page + "");
				params.put("fenlei", title);
				// The old rows are cleared and the list redrawn before the request, so the reply
				// fills the list from scratch instead of appending to stale rows.
				listdata.clear();
				adapter.notifyDataSetChanged();
				showProgressDialog("正在加载数据，请稍等", true);
				aq.ajax(APPContext.raldanexURL + "zhaopin_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// For example, page goes from 1 to 2 here, and the callback appends the new rows
				// after the existing ones.
				page++;
				params.put("page", page + "");
				params.put("fenlei", title);
				showProgressDialog("正在加载数据，请稍等", true);
				aq.ajax(APPContext.raldanexURL + "zhaopin_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Subtracting 1 maps the clicked position onto listdata, because the
				// pull-to-refresh list's header takes position 0.
				Map<String, String> map = listdata.get(position - 1);
				{
					Intent intent = new Intent(QiYe_ZhaoPin_Activity.this, Activity_jianzhidt.class).putExtra("zid", map.get("zid"));
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Builds a fresh params map with the current page and the title as fenlei, then requests
	 * zhaopin_list.
	 */
	private void getdate(){
		showProgressDialog("正在加载数据，请稍等", false);
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("fenlei", title);
		aq.ajax(APPContext.raldanexURL+"zhaopin_list",params,JSONObject.class,new ActivityCommunicateListCallback());
	}
	
	/**
	 * Opens ZhaoPin_Activity.
	 */
	public void gotosearch(View v){
		Intent intent = new Intent(this, ZhaoPin_Activity.class);
		startActivity(intent);
	}
	
	
	public class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			dimissProgressDialog();
			super.callback(url, object, status);
			try {
				// Called on every reply so the pull indicator stops, whatever the status.
				mListView.onRefreshComplete();
				// A failed request gives a null object. That throws here and is swallowed by the
				// catch, leaving the list unchanged.
				Log.e("object", object.toString());
				// Only a status of "1" is parsed. Each list element must carry all six keys,
				// otherwise obj.get throws and the catch ends parsing before the adapter is
				// notified.
				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						map.put("site", obj.get("site").toString());
						map.put("title", obj.get("title").toString());
						map.put("station", obj.get("station").toString());
						map.put("zid", obj.get("zid").toString());
						map.put("company", obj.get("company").toString());
						map.put("pay", obj.get("pay").toString());
						listdata.add(map);
					}
					adapter.notifyDataSetChanged();
				} else {
					showToatWithLong("加载错误");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
