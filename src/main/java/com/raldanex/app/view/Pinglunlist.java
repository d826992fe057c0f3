/*
 * Lists comments for the item whose id and type arrive in the launching intent, with
 * pull-to-refresh paging at both ends. initUI inflates the layout, creates the shared data list
 * and fires the first request. regUIEvent makes a pull down clear the list and reload page 1, and
 * a pull up fetch the next page. getdate appends each returned body and nick pair to data and
 * rebinds the adapter. pinglun opens the comment screen for the same id and type.
 */
package com.raldanex.app.view;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.Activity_pinglun;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pinglunlist extends MyBaseActivity{
	String gid;
	private PullToRefreshListView pinlunlist;
	private TextView tv_pinglun;
	Myadapter md;
	HashMap<String, Object> map;
	private ArrayList<HashMap<String, Object>> data;
	String type;
	/**
	 * One-based page sent with each request: reset to 1 on pull down, incremented before each
	 * pull-up fetch.
	 */
	private int page=1;
	
	private void getdate() {
		showProgressDialog("正在载入...", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", getIntent().getStringExtra("id"));
		params.put("type", getIntent().getStringExtra("type"));
		params.put("page", page);
		showProgressDialog("正在提交数据，请稍等", true);
		aq.ajax(APPContext.raldanexURL + "pinlun_list", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						super.callback(url, json, status);
						dimissProgressDialog();
						// 请求失败时没有返回数据
						if (json == null) {
							// The refresh indicator is stopped even on failure, or the list would
							// stay in its refreshing state.
							pinlunlist.onRefreshComplete();
							return;
						}
						Log.e("data", "这里是数据" + json.toString());
						try {
							pinlunlist.onRefreshComplete();
							// Status is compared as the string 1; any other value shows the
							// server's message and adds no rows.
							if (json.getString("status").equals("1")) {
								JSONArray array = json.getJSONArray("list");
								for (int i = 0; i < array.length(); i++) {
									map = new HashMap<String, Object>();
									JSONObject json2 = array.getJSONObject(i);
									map.put("body", json2.getString("body"));
									map.put("nick", json2.getString("nick"));
									// Rows are appended, so pages accumulate: after page 2, the
									// list holds page 1's rows followed by page 2's.
									data.add(map);
								}
							} else {
								showToatWithLong(json.getString("message")
										.toString());
							}
							// A new adapter over the same list is set after every response that
							// leaves rows in it.
							if (data.size() > 0) {
								md = new Myadapter(Pinglunlist.this, data);
								pinlunlist.setAdapter(md);
								md.notifyDataSetChanged();
								Log.e("data", data.toString());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	@Override
	public void undateUI(Message msg) {
		
	}
	@Override
	public void initUI() {
		setContentView(R.layout.pinlunlist);
		tv_pinglun=(TextView)findViewById(R.id.tv_pinglun);
		// A flag extra equal to 1 hides the comment entry view; a missing flag leaves it visible.
		if(getIntent().getStringExtra("flag")!=null){
			if(getIntent().getStringExtra("flag").equals("1")){
				tv_pinglun.setVisibility(View.GONE);  
			}
    	}
		// Must exist before getdate runs, because the callback adds to it.
		data = new ArrayList<HashMap<String, Object>>();
		pinlunlist=(PullToRefreshListView)findViewById(R.id.pllist);
		getdate();
		
	}
	public void pinglun(View view){
		Intent intent=new Intent(this,Activity_pinglun.class);
		intent.putExtra("gid", getIntent().getStringExtra("id"));
		intent.putExtra("type", getIntent().getStringExtra("type"));
		startActivity(intent);
	}
	@Override
	public void regUIEvent() {
		pinlunlist.setMode(PullToRefreshBase.Mode.BOTH);
		pinlunlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Clearing and notifying first stops stale rows from showing while page 1 reloads.
				data.clear();
				if (md != null) {
					md.notifyDataSetChanged();
				}
				page=1;
				getdate();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				page++;
				getdate();
			}
		});
	}
}
