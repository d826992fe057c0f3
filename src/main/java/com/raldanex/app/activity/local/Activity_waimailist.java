/*
 * Shows a pull-to-refresh list of entries fetched page by page from the bendi_waimai endpoint, and
 * opens Activity_goods for a tapped row. initUI builds the shared params map and the data list
 * that WaimaiAdpter displays, then getdate sends the first request. Every request goes through
 * ActivityCommunicateListCallback, whether it comes from getdate, a pull gesture, zuire or zuixin.
 * That callback appends the parsed rows to data and refreshes the adapter, so any caller that
 * wants a fresh list must clear data before it requests one.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.utils.Log;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;
import com.raldanex.app.activity.adpter.WaimaiAdpter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖
 */
public class Activity_waimailist extends MyBaseActivity implements
		View.OnClickListener {
	/**
	 * type comes from the launching intent's "type" extra; it is sent as the type1 parameter and
	 * passed on to Activity_goods.
	 */
	String type;private RelativeLayout ju,jd;
	private PullToRefreshListView mylist;
	private ArrayList<HashMap<String, Object>> data;
	private View view1, view2, view3;
	/**
	 * Sort value sent as the order parameter: zuixin sets "1" (the default) and zuire sets "2".
	 */
	private String order = "1";private TextView tv_quanb,tv_jiage,tv_sxi,tv_huxing;
	WaimaiAdpter ad;
	/**
	 * One-based page number: pull-down resets it to 1, and pull-up increments it before each
	 * request.
	 */
	int page = 1;
	/**
	 * All requests share this one map and overwrite page and order in place, so the last values
	 * written carry into the next request.
	 */
	Map<String, String> params;
	private LinearLayout nonetLayout;

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_baomulist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// The request below is still sent when no network is available; only nonetLayout's
		// visibility changes.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		type = getIntent().getStringExtra("type");
		setTitle(getIntent().getStringExtra("title_type"));
		hidesearchicon();
		ju = (RelativeLayout) findViewById(R.id.ju);
		jd = (RelativeLayout) findViewById(R.id.jd);
		ju.setVisibility(View.GONE);
		jd.setVisibility(View.GONE);
		
		// params must exist before getdate runs, because getdate writes into it rather than
		// creating it.
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("type1", type);
		
		hidesearchicon();
		data = new ArrayList<HashMap<String, Object>>();
		ad = new WaimaiAdpter(this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH enables pull-down and pull-up, which the OnRefreshListener2 below handles
		// separately.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate(order);
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(Activity_waimailist.this,
						Activity_goods.class);
				// position 0 is the pull-to-refresh header
				intent.putExtra("bid", data.get(arg2 - 1).get("bid")
						.toString());
				intent.putExtra("type", getIntent().getStringExtra("type"));
				startActivity(intent);
			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down restarts at page 1 and empties data before the request, so the
				// response replaces the list instead of extending it.
				page = 1;
				params.put("page", page + "");
				params.put("order", order);
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_waimai", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up keeps the current rows and requests the next page. For example, after
				// pages 1 and 2 are shown, page becomes 3 and the callback appends its rows.
				page++;
				params.put("page", page + "");
				params.put("order", order);
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_waimai", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});
	}

	/**
	 * Resets to page 1 but does not clear data; zuire and zuixin clear it first. The log line runs
	 * before order is written, so it shows the previous order value.
	 */
	private void getdate(String order) {
		showProgressDialog("数据正在加载，请稍等", false);
		page = 1;
		params.put("page", page + "");
		LogInfo("QQQQ", params.toString());
		params.put("order", order);
		aq.ajax(APPContext.raldanexURL + "bendi_waimai", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad = new BanjiaitemAdapter(
					getApplicationContext(), data);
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
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(
					getApplicationContext(), data);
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
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(
					getApplicationContext(), data);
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
			BanjiaitemAdapter ad4 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			mylist.setAdapter(ad4);
			break;
		}
	}

	/**
	 * Handles the response to every list request in this activity and turns each JSON item into a
	 * row map appended to data.
	 */
	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			// The dialog and the refresh indicator are closed before the result is checked, so
			// they also end when the response is null.
			dimissProgressDialog();
			mylist.onRefreshComplete();
			// the request failed, nothing to show
			if (object == null) {
				return;
			}
			Log.e("object", object.toString());
			try {
				// Only status "1" is parsed; any other status leaves the list unchanged. The
				// server's "tel" field is stored under the key "mobile".
				if (object.getString("status").equals("1")) {
					JSONArray array = object.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						JSONObject object2 = array.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("title", object2.get("title"));
						map.put("bid", object2.get("bid"));
						map.put("address", object2.get("address"));
						map.put("mobile", object2.get("tel"));
						map.put("img", object2.get("img"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
				} else {
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Reruns initUI, which re-inflates the layout and replaces data, the adapter and params, then
	 * loads page 1 with the current order.
	 */
	public void shuaxin(View view) {
		initUI();
	}
	/**
	 * Switches order to "2", empties the list on screen, and reloads from page 1 through getdate.
	 */
	public void zuire(View view) {
		order = "2";
		data.clear();
		ad.notifyDataSetChanged();
		getdate(order);
	}

	/**
	 * Switches order back to "1", empties the list, and reloads from page 1.
	 */
	public void zuixin(View view) {
		order = "1";
		data.clear();
		ad.notifyDataSetChanged();
		getdate(order);
	}



	@Override
	public void regUIEvent() {
		
	}

}
