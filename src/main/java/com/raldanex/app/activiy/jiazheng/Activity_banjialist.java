/*
 * Shows a paged, pull-to-refresh list of one category's entries from the jiazheng_list endpoint,
 * and opens Activity_banjiadt with the jid of a tapped row. initUI builds the shared params map,
 * the data list and its adapter, then makes the first request through getdate. Pull-down, pull-up
 * and the four ordering handlers reuse that map and the same callback class. page is the only
 * paging state: getdate and pull-down reset it to 1, and pull-up adds one.
 */
package com.raldanex.app.activiy.jiazheng;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_banjialist extends MyBaseActivity implements OnClickListener {
	private PullToRefreshListView mylist;

	private TextView tv_quanb, tv_huxing, tv_jiage, tv_sxi;
	private View view1, view2, view3;

	/**
	 * Backing list for the adapter built in initUI; the callback appends to it, and pull-down and
	 * the ordering handlers clear it.
	 */
	private ArrayList<HashMap<String, Object>> data;

	BanjiaitemAdapter ad;
	/**
	 * Ordering code sent as the "order" parameter; "1" is what the first load from initUI asks
	 * for.
	 */
	private String order = "1";
	/**
	 * Page written into params before each request; two pull-ups after a fresh load make it 3.
	 */
	int page = 1;

	/**
	 * One request map shared by every request, so "fenlei", "order" and "page" keep their values
	 * from one call to the next until overwritten.
	 */
	Map<String, String> params;

	/**
	 * Replaces the data field with a new list of 20 maps, each holding only a "title" key and none
	 * of the other keys the callback fills.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 20; i++) {
			String title = "示例快运服务社";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", title);
			data.add(map);
		}
		return data;

	}

	@Override
	public void onClick(View arg0) {
		// Each case marks one of the four tabs selected, shows a different mix of view1, view2 and
		// view3, and sets a new adapter over data.
		switch (arg0.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			// This adapter is local; the field ad, which the callback notifies, still refers to
			// the adapter made in initUI.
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

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Reloads from page 1 with the given order; it does not clear data, so callers that want a
	 * fresh list clear it first, as zuire and the others do.
	 */
	private void getdate(String order) {
		ad.notifyDataSetChanged();
		showProgressDialog("数据正在加载，请稍等", false);

		// params is created in initUI, so this must not run before initUI. The "order" key is
		// overwritten and "page" starts again at 1.
		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		LogInfo("QQQQ", params.toString());
		aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
				JSONObject.class,
				new ActivityCommunicateListCallback());

	}

	private LinearLayout nonetLayout;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjialist);

		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}

		setTitle("搬家");
		showRightText("发布");
		setRighttxtClick(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Activity_banjialist.this,
						Release_Activity.class);
				intent.putExtra("fenlei", "搬家");
				startActivity(intent);
			}
		});

		params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("fenlei", "搬家");

		hidesearchicon();
		data = new ArrayList<HashMap<String, Object>>();

		ad = new BanjiaitemAdapter(this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		mylist.setMode(Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		mylist.setAdapter(ad);

		ad.notifyDataSetChanged();
		getdate(order);

		mylist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(Activity_banjialist.this,
						Activity_banjiadt.class);
				// The position is shifted down by one before indexing data, so the row reported at
				// position 1 opens the first entry.
				intent.putExtra("jid",
						data.get(arg2 - 1).get("jid").toString());
				startActivity(intent);

			}
		});

		mylist.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase refreshView) {
				// Pull-down restarts at page 1 and empties the list so the response replaces it;
				// order and fenlei keep their last values in params.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();

				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase refreshView) {
				// Pull-up keeps the existing rows and asks for the next page; the callback appends
				// the new rows after them.
				page++;
				params.put("page", page + "");

				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});

	}

	public void shuaxin(View view) {
		// Rebuilds the screen and params; getdate resets the page, so the first request asks for
		// page 1.
		initUI();
	}

	@Override
	public void regUIEvent() {

	}

	public void zuire(View view) {
		// Clears the list before reloading with the new order from page 1.
		order = "2";
		data.clear();
		getdate(order);
	}

	public void zuixin(View view) {
		order = "1";
		data.clear();
		getdate(order);
	}

	public void priceup(View view) {
		order = "3";
		data.clear();
		getdate(order);
	}

	public void pricedown(View view) {
		order = "4";
		data.clear();
		getdate(order);
	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			// The dialog and refresh indicator are stopped before the null check, so both end even
			// when the request fails.
			dimissProgressDialog();
			mylist.onRefreshComplete();
			// request failed, no response body
			if (object == null) {
				return;
			}

			try {
				// Rows are added only when status is "1". A missing key throws JSONException,
				// which stops the loop after earlier entries were added and skips
				// notifyDataSetChanged.
				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("title", obj.get("title"));
						map.put("jid", obj.get("jid"));
						map.put("rank", obj.get("rank"));
						map.put("address", obj.get("address"));
						map.put("mobile", obj.get("mobile"));
						map.put("img", obj.get("img"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Empties and drops the list before the base class teardown; System.gc only requests a
		// collection.
		data.clear();
		data = null;
		System.gc();
		super.onDestroy();
	}

}
