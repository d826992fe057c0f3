/*
 * Shows the current user's records in a pull-to-refresh list, loaded one page at a time from the
 * server. initUI inflates the layout, binds the adapter to the shared listData and loads page 1.
 * Pulling down clears the list and reloads page 1; pulling up moves pager on and appends the next
 * page. Each successful response is turned into maps and appended to listData, which the adapter
 * reads.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.TheSunAdapter;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrira.raldanex.tool.APPContext;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TheSunActivity extends BaseActivity {
	/**
	 * The adapter holds this same list, so rows are appended or cleared in place rather than the
	 * list being replaced.
	 */
	private ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
	private TheSunAdapter theSunAdapter;
	private PullToRefreshListView lv_ats;
	/**
	 * 1-based page number sent as the p parameter: reset to 1 on pull-down and incremented on
	 * pull-up.
	 */
	private int pager = 1;
	private TextView tv_title;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_the_sun);
		findid();
		// Created after findid and before sun_record, because the request callback calls
		// notifyDataSetChanged on this adapter.
		theSunAdapter = new TheSunAdapter(listData, TheSunActivity.this, aq,
				TheSunActivity.this);
		lv_ats.setAdapter(theSunAdapter);
		sun_record();
	}

	private void findid() {
		lv_ats = (PullToRefreshListView) findViewById(R.id.lv_ats);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的晒单");
	}

	@Override
	public void regUIEvent() {
		lv_ats.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if (listData != null) {
					// Cleared before the request so the reloaded first page does not land after
					// the old rows.
					listData.clear();
					theSunAdapter.notifyDataSetChanged();
				}
				pager = 1;
				sun_record();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pager += 1;
				sun_record();
			}
		});
	}

	private void sun_record() {

		// For example, uid 42 on page 3 gives the base URL plus "wo_shaidan?uid=42&p=3".
		String url = StringTools.urlString() + "wo_shaidan?" + "uid="
				+ APPContext.getInstance().getPreferences("uid") + "&" + "p=" + pager;
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				// no response (e.g. network failure)
				if (object == null) {
					// The spinner is stopped even without a response, so the list can be pulled
					// again.
					lv_ats.onRefreshComplete();
					return;
				}
				// Only a result of "1" is read as success; any other value shows the server's msg
				// instead.
				if (object.optString("result").equals("1")) {
					JSONArray list = object.optJSONObject("data").optJSONArray(
							"list");
					// Each entry is copied under the server's own keys, as strings, except
					// sd_photolist, which stays a JSONArray.
					for (int i = 0; i < list.length(); i++) {
						JSONObject json = list.optJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("sd_id", json.optString("sd_id"));
						map.put("sd_shopid", json.optString("sd_shopid"));
						map.put("sd_qishu", json.optString("sd_qishu"));
						map.put("sd_ip", json.optString("sd_ip"));
						map.put("sd_title", json.optString("sd_title"));
						map.put("sd_thumbs", json.optString("sd_thumbs"));
						map.put("sd_content", json.optString("sd_content"));
						map.put("sd_ping", json.optString("sd_ping"));
						map.put("sd_time", json.optString("sd_time"));
						map.put("username", json.optString("username"));
						map.put("sd_photolist", json.optJSONArray("sd_photolist"));

						listData.add(map);
					}

					if (listData.size() > 0) {
						theSunAdapter.notifyDataSetChanged();
					}

				} else {
					showToatWithShort(object.optString("msg"));
				}
				// Reached on both the success and the error branch, ending the pull gesture either
				// way.
				lv_ats.onRefreshComplete();
			}

		});
	}

}
