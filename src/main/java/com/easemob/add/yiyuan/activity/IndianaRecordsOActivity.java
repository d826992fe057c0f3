/*
 * Shows a paged, pull-to-refresh list of the user's records fetched from the "wo_indiana" endpoint
 * with type=1. initUI binds the list and loads page 1. regUIEvent wires pull-down to clear the
 * rows and reload from page 1, and pull-up to fetch the next page. Every response appends to
 * duobaoList, the same list the adapter holds, so that list and the pager counter are the state
 * all three paths share.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;
import android.widget.ListView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.IndianaRecordsOAdapter;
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

public class IndianaRecordsOActivity extends BaseActivity {

	private PullToRefreshListView air_list;
	private IndianaRecordsOAdapter indianaRecordsOAdapter;
	/**
	 * Backing rows for the adapter, one map of string fields per record; the adapter keeps this
	 * same list, so it is cleared and appended in place rather than replaced.
	 */
	private ArrayList<HashMap<String, String>> duobaoList = new ArrayList<>();
	/**
	 * Page number sent as "p"; starts at 1 and only changes through the refresh listener.
	 */
	private int pager = 1;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_indiana_records_o);
		findid();

		wodeduobao();
	}

	private void findid() {
		air_list = (PullToRefreshListView) findViewById(R.id.air_list);
		// BOTH enables pull-down and pull-up, which reach the two callbacks registered in
		// regUIEvent.
		air_list.setMode(PullToRefreshBase.Mode.BOTH);

	}

	@Override
	public void regUIEvent() {
		// Relies on findid having assigned air_list during initUI.
		air_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (null != duobaoList) {
					// Clearing before the reload keeps page 1 from being appended after old rows;
					// notifying at once keeps the view from reading positions that no longer
					// exist.
					duobaoList.clear();
					if (indianaRecordsOAdapter != null) {
						indianaRecordsOAdapter.notifyDataSetChanged();
					}
				}
				pager = 1;
				wodeduobao();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: after two pull-ups pager is 3, the request asks for p=3, and its rows
				// are appended below pages 1 and 2.
				pager++;
				wodeduobao();
			}
		});
	}

	/**
	 * 我的夺宝
	 */
	private void wodeduobao() {
		// GET URL carrying the stored uid and the current pager value.
		String url = StringTools.urlString() + "wo_indiana?type=1&uid=" + APPContext.getInstance().getPreferences("uid") + "&p=" + pager;

		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				// Stops the refresh indicator first, so it ends even when the response is null or
				// reports failure.
				air_list.onRefreshComplete();
				if (object != null && "1".equals(object.optString("result"))) {
					JSONObject data = object.optJSONObject("data");
					JSONArray list = data == null ? null : data.optJSONArray("list");
					// The loop condition covers a missing "list"; fields absent from an entry
					// become empty strings through optString.
					for (int i = 0; list != null && i < list.length(); i++) {
						JSONObject jsonObject = list.optJSONObject(i);
						HashMap<String, String> map = new HashMap<>();
						map.put("shenyurenshu", jsonObject.optString("shenyurenshu"));
						map.put("title", jsonObject.optString("title"));
						map.put("img", jsonObject.optString("img"));
						map.put("zongrenshu", jsonObject.optString("zongrenshu"));
						map.put("canyurenshu", jsonObject.optString("canyurenshu"));
						map.put("sid", jsonObject.optString("sid"));
						map.put("gonumber", jsonObject.optString("gonumber"));
						duobaoList.add(map);
					}
					// The adapter is built and set once; later pages only notify it.
					if (duobaoList.size() > 0) {
						if (indianaRecordsOAdapter != null) {
							indianaRecordsOAdapter.notifyDataSetChanged();
						} else {
							indianaRecordsOAdapter = new IndianaRecordsOAdapter(duobaoList, IndianaRecordsOActivity.this);
							air_list.setAdapter(indianaRecordsOAdapter);
						}
					}
				}

			}
		});
	}
}
