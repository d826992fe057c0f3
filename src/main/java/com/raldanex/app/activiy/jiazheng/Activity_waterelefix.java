/*
 * Lists water and electrical repair providers page by page from the jiazheng_list endpoint,
 * filtered by the fenlei parameter. initUI sets up the shared params map, binds one adapter to the
 * shared data list and fires the first request through getdate. ActivityCommunicateListCallback
 * appends parsed rows to data and refreshes the adapter. Pull-down clears data and asks for page
 * 1, pull-up asks for the next page and appends, and tapping a row opens Activity_banjiadt with
 * the row's jid. No sort order is sent.
 */
package com.raldanex.app.activiy.jiazheng;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.chat.activity.Release_Activity;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 水电维修
 */
public class Activity_waterelefix extends MyBaseActivity implements View.OnClickListener{

	private TextView tv_quanb;
	private TextView tv_huxing;
	private TextView tv_sxi;
	private TextView tv_jiage;
	private View view1;
	private View view2;
	private View view3;
	/** 数据 */
	private ArrayList<HashMap<String, Object>> data;
	private PullToRefreshListView mylist;
	BanjiaitemAdapter ad;

	
	
	/**
	 * Replaces data with a new list of 20 rows, each holding only the same fixed title under
	 * "title".
	 */
	public ArrayList<HashMap<String, Object>> getData()
	{
		data=new ArrayList<HashMap<String,Object>>();
		for (int i = 0; i < 20; i++) {
			String title="深圳市百事达搬迁公司";
			HashMap<String, Object> hashmap=new HashMap<String, Object>();
			hashmap.put("title", title);
			
			data.add(hashmap);
		}
		
		return data;
		
	}
	
	@Override
	public void onClick(View v) {
	

		// Each case marks exactly one of the four TextViews selected, sets the three views'
		// visibility, and binds the list to a new adapter over the same data list, so loaded rows
		// carry over.
		switch (v.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);

			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);

			BanjiaitemAdapter ad = new BanjiaitemAdapter(getApplicationContext(),
					data);
			mylist.setAdapter(ad);
			break;
		case R.id.tv_huxing:
			tv_sxi.setSelected(false);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(true);

			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(getApplicationContext(),
					data);
			mylist.setAdapter(ad2);
			
			break;

		case R.id.tv_jiage:
			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);

			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(getApplicationContext(),
					data);
			mylist.setAdapter(ad3);
			break;
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);

			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);

			BanjiaitemAdapter ad4 = new BanjiaitemAdapter(getApplicationContext(),
					data);
			mylist.setAdapter(ad4);
		
			break;

		}
	}
	
	@Override
	public void undateUI(Message msg) {
		
	}
	private LinearLayout nonetLayout;
    /**
     * Holds only page and fenlei; the pull handlers overwrite page in place before each request.
     */
    Map<String, String> params;
    int page=1;
	/**
	 * Sends params as they stand: it neither changes page nor clears data, so callers must set
	 * both first.
	 */
	private  void getdate()
	{
		showProgressDialog("数据正在加载，请稍等", false);
		String url = APPContext.raldanexURL + "jiazheng_list";
		aq.ajax(url, params, JSONObject.class, new ActivityCommunicateListCallback());
	}
    /** 回调 */
	private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			super.callback(url, json, status);
			dimissProgressDialog();
			mylist.onRefreshComplete();
			try {
				if (json != null && json.getString("status").equals("1")) {
					JSONArray arrJson = json.getJSONArray("list");
					for (int i = 0; i < arrJson.length(); i++) {
						JSONObject jb = arrJson.getJSONObject(i);
						HashMap<String, Object> dmap = new HashMap<String, Object>();
						dmap.put("title", jb.get("title"));
						dmap.put("jid", jb.get("jid"));
						dmap.put("rank", jb.get("rank"));
						dmap.put("address", jb.get("address"));
						dmap.put("mobile", jb.get("mobile"));
						dmap.put("img", jb.get("img"));
						// Rows are only appended; clearing is left to pull-down. A JSONException
						// part way keeps the earlier rows, but the adapter is not notified.
						data.add(dmap);
					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjialist);
		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
		if(!NetUtil.CheckNetworkAvailable(this))
		{
			nonetLayout.setVisibility(1);
		}
		
		setTitle("水电维修");
		/* 初始化网络交互 */
		params = new HashMap<String, String>();
		// page is written with its current value, not reset, so after two pull-ups a rebuild
		// through shuaxin sends page 3; on first creation it is 1.
		params.put("page", ""+page);
		params.put("fenlei", "水电维修");
		
		hidesearchicon();
		
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {//直接使用Intent启动Activity

            	Intent intent=new Intent(Activity_waterelefix.this,Release_Activity.class);
            	intent.putExtra("fenlei", "水电维修");
            	startActivity(intent);
            	
            }
        }); 

		data=new ArrayList<HashMap<String,Object>>();
		
		ad=new BanjiaitemAdapter(this, data);
		mylist=(PullToRefreshListView) findViewById(R.id.listView1);
		/*下拉上拉刷新*/
		 mylist.setMode(PullToRefreshBase.Mode.BOTH);
		 mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		 mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		 mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		 
		 mylist.setAdapter(ad);
		 ad.notifyDataSetChanged();
		 
		 // The first request goes out once params, data and the adapter all exist.
		 getdate();
		 mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent=new Intent(Activity_waterelefix.this, Activity_banjiadt.class);
					// position runs one ahead of the data index, so position 1 reads data.get(0).
					intent.putExtra("jid", data.get(position-1).get("jid").toString());
					startActivity(intent);
				}
			});
		 
		 mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

				@Override
				public void onPullDownToRefresh(PullToRefreshBase refreshView) {
					// 下拉刷新
					page=1;
					params.put("page", ""+page);
					// With page back at 1, old rows are dropped so the response replaces them
					// instead of repeating them.
					data.clear();
					ad.notifyDataSetChanged();
					showProgressDialog("数据正在加载，请稍等", false);
					String url = APPContext.raldanexURL + "jiazheng_list";
					aq.ajax(url, params, JSONObject.class, new ActivityCommunicateListCallback());
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase refreshView) {
					// 加载更多
					page+=1;
					// No clear here: the next page goes below existing rows, e.g. from page 1 two
					// pulls up request page 2, then page 3.
					params.put("page", ""+page);
					showProgressDialog("数据正在加载，请稍等", false);
					String url = APPContext.raldanexURL + "jiazheng_list";
					aq.ajax(url, params, JSONObject.class, new ActivityCommunicateListCallback());
				}
			});
		 
	}
	
	public void shuaxin(View v){
		// Rebuilds the screen with a new layout, params map, data list and adapter, then sends a
		// new first request.
		initUI();
	}

	@Override
	public void regUIEvent() {
		
	}

	@Override
	protected void onDestroy() {
		// Empties the shared list before the base-class teardown runs.
		data.clear();
		System.gc();
		super.onDestroy();
	}
	
}
