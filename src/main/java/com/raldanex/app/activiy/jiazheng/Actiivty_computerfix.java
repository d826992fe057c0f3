/*
 * Shows a pull-to-refresh list of "电脑维修" entries, fetched page by page from the jiazheng_list
 * endpoint. initUI builds the shared params map and the data list wrapped by ad, then getdate
 * sends the first request. ActivityCommunicateListCallback parses each reply and appends rows to
 * data, then notifies ad. Pull-down restarts at page 1 on an empty list, pull-up appends the next
 * page, and the four sort handlers reset to page 1 with a new order value. A title-bar text opens
 * Release_Activity for the same category, and tapping a row opens Activity_banjiadt with that
 * row's jid.
 */
package com.raldanex.app.activiy.jiazheng;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class Actiivty_computerfix extends MyBaseActivity implements View.OnClickListener {
	BanjiaitemAdapter ad;
	// 当前界面需要的变量
	private PullToRefreshListView mylist;
	private LinearLayout nonetLayout;

	/**
	 * Rows keyed by title, jid, rank, address, mobile and img; the adapter holds this same list,
	 * so every later step clears or appends to it in place rather than replacing it.
	 */
	private ArrayList<HashMap<String, Object>> data;
	

	private TextView tv_huxing, tv_quanb, tv_jiage, tv_sxi;
	private View view1, view2, view3;
	/**
	 * One map reused for every request: initUI sets page and fenlei, getdate adds order, so later
	 * page requests still carry the last order chosen.
	 */
	Map<String, String> params;
	private String order = "1";
	/**
	 * Last page requested: getdate and pull-down set it to 1, and pull-up adds 1 first, so two
	 * pull-ups after a load send page 3.
	 */
	int page = 1;

	/**
	 * Replaces the data field with a new list of 20 title-only rows, so an adapter built on the
	 * previous list keeps showing that list.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 20; i++) {
			String title = "示例家居物流行";
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("title", title);
			data.add(item);
		}
		return data;
	}

	@Override
	public void onClick(View view) {
		// Each tab marks only its own text view as selected, sets view1, view2 and view3 to a
		// fixed mix, and binds a new BanjiaitemAdapter over data in place of ad.
		switch (view.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter adapter = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(adapter);
			break;
		case R.id.tv_huxing:
			tv_sxi.setSelected(false);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(true);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter adapter2 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(adapter2);
			break;
		case R.id.tv_jiage:
			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter adapter3 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(adapter3);
			break;
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter adapter4 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(adapter4);
			break;

		default:
			break;
		}
	}

	@Override
	public void undateUI(Message msg) {

	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			super.callback(url, json, status);
			// The dialog and the refresh spinner are closed whether or not the request worked.
			dimissProgressDialog();
			mylist.onRefreshComplete();
			// Only a status of "1" adds rows; any other status leaves data unchanged. A
			// JSONException stops the loop, keeping rows already appended but skipping
			// notifyDataSetChanged.
			try {
				// json is null when the request failed
				if (json != null && json.getString("status").equals("1")) {
					JSONArray jsonArray = json.getJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.getJSONObject(i);
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("title", obj.get("title"));
						item.put("jid", obj.get("jid"));
						item.put("rank", obj.get("rank"));
						item.put("address", obj.get("address"));
						item.put("mobile", obj.get("mobile"));
						item.put("img", obj.get("img"));
						// Appending is what lets pull-up pages stack, so any caller that wants a
						// fresh list must clear data before the request.
						data.add(item);
					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Stores the sort order in params and fires the request, starting again at page 1.
	 */
	private void getdate(String order){
		// Notifying before the request makes rows just cleared by a sort handler disappear while
		// the new page loads.
		ad.notifyDataSetChanged();
		showProgressDialog("数据正在加载，请稍等", false);
		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}
	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjialist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// Without a network only the no-network layout changes; the setup and first request below
		// still run.
		if (NetUtil.CheckNetworkAvailable(Actiivty_computerfix.this) != true) {
			nonetLayout.setVisibility(1);
		}
		
		setTitle("电脑维修");// 设置标题

		// A new map on every initUI run, so a retry through shuaxin has no order entry until
		// getdate puts the current one back.
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("fenlei", "电脑维修");
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(Actiivty_computerfix.this,Release_Activity.class);
				intent1.putExtra("fenlei", "电脑维修");
				startActivity(intent1);

			}
		});

		data = new ArrayList<HashMap<String, Object>>();
		ad = new BanjiaitemAdapter(Actiivty_computerfix.this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH enables pull-down and pull-up, the two gestures the OnRefreshListener2 below
		// handles.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 设置下拉刷新
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");// 正在刷新
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");// 上拉刷新
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		// First load: page 1 with the default order "1", the value zuixin also sends.
		getdate(order);
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Actiivty_computerfix.this,
						Activity_banjiadt.class);
				// The list position runs one ahead of the index into data, so the row at position
				// 1 is read as data.get(0).
				intent.putExtra("jid", data.get(position-1).get("jid").toString());
				startActivity(intent);

			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Clearing before the request makes the reply replace the list instead of adding
				// to it; the order already in params is kept.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The next page is appended to data by the callback, still sorted by the order
				// stored in params.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

		});

	}

	/**
	 * Retry handler: it runs initUI again, which reinflates the layout and starts over from the
	 * first page and the current order.
	 */
	public void shuaxin(View view) {
		initUI();
	}

	@Override
	public void regUIEvent() {

	}
	
	/**
	 * Sort buttons: "2", "1", "3" and "4" are sent as the order value. Each one clears the rows
	 * and reloads from page 1.
	 */
	public void zuire(View v){
		order = "2";
		data.clear();
		getdate(order);
	}
	public void zuixin(View v){
		order = "1";
		data.clear();
		getdate(order);
	}
	public void priceup(View v){
		order = "3";
		data.clear();
		getdate(order);
	}
	public void pricedown(View v){
		order = "4";
		data.clear();
		getdate(order);
	}
	
	@Override
	protected void onDestroy() {
		// Empties the shared rows before the base teardown; System.gc only asks the runtime for a
		// collection.
		data.clear();
		System.gc();
		super.onDestroy();
	}

}
