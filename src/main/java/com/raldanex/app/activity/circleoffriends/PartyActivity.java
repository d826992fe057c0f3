/*
 * Lists party events loaded page by page from the "xy_huodong_list" endpoint in a pull-to-refresh
 * list, with a progress dialog shown for each request. Each callback appends parsed events to the
 * data list that backs the adapter. Tapping a row wraps the whole event map in a SerializableMap
 * and passes it to PartyDetailActivity. The right-hand title text opens PublishPartyActivity,
 * which after a successful post sends what == 1 to the static handler; the handler then clears the
 * list and loads again.
 */
package com.raldanex.app.activity.circleoffriends;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.SerializableMap;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.PartyListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @name PartyActivity
 * @功能说明 聚会活动
 * 
 */
public class PartyActivity extends MyBaseActivity implements View.OnClickListener {
	private PullToRefreshListView mListView;
	/**
	 * Backs the adapter; the callback appends one map per event, and a pull-down or a handler
	 * message clears it.
	 */
	private ArrayList<Map<String, Object>> data;
	/**
	 * Request form fields; only "page" is set, as a string.
	 */
	private Map<String, Object> params;
	PartyListAdapter ad;
	int page = 1;

	/**
	 * Static so PublishPartyActivity can reach it after a post; reassigned on each initUI.
	 */
	public static Handler handler;

	@Override
	public void undateUI(Message msg) {

	}
	private void getdate(){
		// The callback dismisses this dialog when the response arrives, whatever the outcome.
		this.showProgressDialog("正在加载数据，请稍等", false);
		aq.ajax(APPContext.raldanexURL + "xy_huodong_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}
	@Override
	public void initUI() {
		setContentView(R.layout.activity_comradeinarms_item);
		this.setTitle("聚会活动");
		this.hidesearchicon();
		this.showRightText("发布");
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					data.clear();
					getdate() ;
				}
			}
		};
		this.setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PartyActivity.this.startActivityByClass(PublishPartyActivity.class);
			}
		});
		mListView = (PullToRefreshListView) findViewById(R.id.list_comradeinarms_item);
		mListView.setAdapter(ad);
		params = new HashMap<String, Object>();
		params.put("page", page + "");
		data = new ArrayList<Map<String, Object>>();
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = mListView.getLoadingLayoutProxy();
		startLabels.setPullLabel("下滑刷新");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在加载中");// 刷新时
		startLabels.setReleaseLabel("上滑刷新");// 下来达到一定距离时，显示的提示
		// The adapter is built only after data exists, so it wraps the same list the callback
		// fills.
		ad = new PartyListAdapter(PartyActivity.this, data);
		mListView.setAdapter(ad);
		ad.notifyDataSetChanged();
		// The first page loads once the adapter is attached, so the response has a list to fill.
		getdate();
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Restarts at page 1 and empties the list first, so the fresh page replaces the
				// old rows.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("正在加载数据，请稍等", true);
				aq.ajax(APPContext.raldanexURL + "xy_huodong_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Fetches the next page; its events are appended after the rows already shown.
				page++;
				params.put("page", page + "");
				showProgressDialog("正在加载数据，请稍等", true);
				aq.ajax(APPContext.raldanexURL + "xy_huodong_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(PartyActivity.this,
						PartyDetailActivity.class);
				Bundle mBundle = new Bundle();
				SerializableMap myMap = new SerializableMap();
				// Subtracting one skips the refresh header row; the whole event map goes to the
				// detail screen, which reads its keys directly.
				myMap.setMap(data.get(position - 1));
				mBundle.putSerializable("data", myMap);// 序列化
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
	}

	@Override
	public void regUIEvent() {

	}

	public class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			// Ending the refresh and dismissing the dialog come first, so both happen even for a
			// null response or a parse error.
			mListView.onRefreshComplete();
			dimissProgressDialog();
			super.callback(url, object, status);
			try {
				// Only a "status" of "1" is treated as success; a missing "status" throws
				// JSONException, which is caught below.
				if (object != null && object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						// These are the keys PartyDetailActivity reads. JSONObject.get throws when
						// a key is absent, so one incomplete event stops parsing of the rest of
						// the page, while events already added stay in the list.
						map.put("title", obj.get("title"));
						map.put("xy_hid", obj.get("xy_hid"));
						map.put("address", obj.get("address"));
						map.put("time", obj.get("time"));
						map.put("sum", obj.get("sum"));
						map.put("tel", obj.get("tel"));
						map.put("addtime", obj.get("addtime"));
						map.put("body", obj.get("body"));
						map.put("price", obj.get("price"));
						map.put("name", obj.get("name"));
						map.put("uid", obj.get("uid"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
				} else {
					showToatWithLong("加载错误");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;
		}
	}
}
