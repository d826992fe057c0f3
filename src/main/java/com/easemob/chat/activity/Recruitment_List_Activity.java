/*
 * Shows a paged list of day-pay job posts fetched from the server's zhaopin_list endpoint, with
 * pull-down to reload from page 1 and pull-up to append the next page. initUI builds the shared
 * params map through getdate and sends the first request. The refresh handlers registered in
 * regUIEvent later reuse that same map, so initUI must run before any refresh. Every request is
 * answered by ActivityCommunicateListCallback, which appends parsed rows to listdata, the list the
 * adapter displays.
 */
package com.easemob.chat.activity;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.Activity.ZhaoPin_Activity;
import com.easemob.add.adapter.Recruitment_List_Adapter;
import com.lorlania.wuxianyuexi.R;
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

/**
 *	招聘列表
 *
 */
public class Recruitment_List_Activity extends MyBaseActivity{

	private Map<String, String> params;
	private PullToRefreshListView mListView;
	private Recruitment_List_Adapter adapter;
	private ArrayList<Map<String, String>> listdata;
	/**
	 * Page number sent as the page parameter. Pull-down resets it to 1 and each pull-up adds 1
	 * before its request, e.g. two pull-ups after the first load ask for page 3.
	 */
	private int page=1;
	private TextView tv_right;
	
	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_recruitment_list);
		setTitle("日结招聘");
		findid();
		tv_right.setText("发布招聘");
		listdata=new ArrayList<Map<String,String>>();
		getdate();		
		// The adapter wraps the same listdata instance that the callback fills, so appended rows
		// appear once notifyDataSetChanged runs.
		adapter=new Recruitment_List_Adapter(this, listdata);
		mListView.setAdapter(adapter);
	}
	
	private void findid() {
		tv_right=getTextView(R.id.tv_right);
		tv_right.setVisibility(View.VISIBLE);
		mListView=(PullToRefreshListView) findViewById(R.id.mListView);
	}

	@Override
	public void regUIEvent() {
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page=1;
				params.put("page", page + "");
				params.put("type", "临时工");
				// Clearing before the request makes the page-1 reply replace the old rows instead
				// of being appended to them.
				listdata.clear();
				adapter.notifyDataSetChanged();
				showProgressDialog("正在加载数据，请稍等", true);
				aq.ajax(APPContext.raldanexURL + "zhaopin_list", params, JSONObject.class,
						new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				page++;
				params.put("page", page + "");
				params.put("type", "临时工");
				showProgressDialog("正在加载数据，请稍等", true);
				aq.ajax(APPContext.raldanexURL + "zhaopin_list", params, JSONObject.class,
						new ActivityCommunicateListCallback());
			}
			
			
		});
	}

	/**
	 * ListView加载招聘列表内容
	 */
	public class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			dimissProgressDialog();
			super.callback(url, object, status);
			try {
				// Runs before the null check so the pull indicator is reset on failed loads too.
				mListView.onRefreshComplete();
				// A null reply (no response) shows the load error and stops here.
				if (object == null) {
					showToatWithLong("加载错误");
					return;
				}
				Log.e("object", object.toString());
				// Status "1" marks success, and each entry in list is copied into a map with the
				// six keys the adapter reads. If an entry lacks one of them, get throws
				// JSONException, which is caught below: rows added before it stay in listdata, but
				// notifyDataSetChanged is skipped.
				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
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

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void getdate(){
		showProgressDialog("正在加载数据，请稍等", false);
		params= new HashMap<String, String>();
		params.put("page", page+"");
		params.put("type", "临时工");
		aq.ajax(APPContext.raldanexURL + "zhaopin_list", params, JSONObject.class,
				new ActivityCommunicateListCallback());
	}
	
	/**
	 * Opens ZhaoPin_Activity; the public View-argument signature lets a layout onClick attribute
	 * call it.
	 */
	public void gotosearch(View view){
		Intent intent = new Intent(this, ZhaoPin_Activity.class);
		startActivity(intent);
	}

}
