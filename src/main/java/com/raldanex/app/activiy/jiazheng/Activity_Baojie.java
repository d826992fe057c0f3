/*
 * Lists "保洁" entries in a pull-to-refresh list backed by a BaojieAdapter, fetched page by page
 * from the jiazheng_list endpoint. initUI creates the params map and the data list, binds the
 * adapter and sends the first request through getdate. ActivityCommunicateListCallback appends
 * each returned entry to data and notifies the adapter. Pull-down restarts at page 1 on an empty
 * list, pull-up appends the next page, and the sort handlers reset to page 1 with a new order.
 * Rows open Activity_banjiadt by jid, and the title-bar text opens Release_Activity for the same
 * category.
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
import com.raldanex.app.activity.adpter.BaojieAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Baojie extends MyBaseActivity implements View.OnClickListener {
	/**
	 * Wraps the data list built in initUI; calling notifyDataSetChanged on it is how every load
	 * reaches the screen.
	 */
	BaojieAdapter ad;
	// 当前界面需要的变量
	private PullToRefreshListView mylist;
	private LinearLayout nonetLayout;

	private ArrayList<HashMap<String, Object>> data;

	private TextView tv_huxing, tv_quanb, tv_jiage, tv_sxi;
	private View view1, view2, view3;
	/**
	 * Shared by every request: page and fenlei come from initUI, order from getdate, and later
	 * page requests reuse whatever is stored.
	 */
	Map<String, String> params;
	
	private String order = "1";
	/**
	 * Reset to 1 by getdate and pull-down and raised by one on each pull-up, so the third pull-up
	 * after a load asks for page 4.
	 */
	int page = 1;

	/**
	 * Swaps in a new list of 20 rows holding only a title, which adapters built on the old list do
	 * not see.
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
		// Tab switches install a BanjiaitemAdapter over data, not the BaojieAdapter from initUI,
		// after setting which text view is selected and which of view1..view3 show.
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
			// The dialog and spinner close on every reply, including failures.
			dimissProgressDialog();
			mylist.onRefreshComplete();
			// Rows are added only when status is "1"; on a JSONException the rows appended so far
			// stay, but the adapter is not notified.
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
						// The mobile field is stored under the key phonenumber, while the other
						// fields keep their JSON names.
						item.put("phonenumber", obj.get("mobile"));
						item.put("img", obj.get("img"));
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
	 * Records the sort order in params and requests the data, starting again at page 1.
	 */
	private void getdate(String order){
		// Notifying first shows rows just cleared by a sort handler as gone while the request is
		// in flight.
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
		setContentView(R.layout.activity_baomulist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// Without a network only the no-network layout changes; the setup and first request below
		// still run.
		if(NetUtil.CheckNetworkAvailable(this)!=true){
			nonetLayout.setVisibility(1);
		}
		setTitle("保洁");// 设置标题
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(Activity_Baojie.this,Release_Activity.class);
				intent1.putExtra("fenlei", "保洁");
				startActivity(intent1);

			}
		});
		
		// Rebuilt on each initUI run, so a shuaxin retry starts without an order key until getdate
		// adds the current one.
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("fenlei", "保洁");
		hidesearchicon();

		data = new ArrayList<HashMap<String, Object>>();
		ad = new BaojieAdapter(Activity_Baojie.this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 设置下拉刷新
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");// 正在刷新
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");// 上拉刷新
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		// The first request uses page 1 and order "1", the same value zuixin sends.
		getdate(order);
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Activity_Baojie.this,
						Activity_banjiadt.class);
				// The first data row sits at list position 1, hence the index position-1.
				intent.putExtra("jid", data.get(position-1).get("jid").toString());
				startActivity(intent);

			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Starts over at page 1 and empties data so the reply replaces the rows; fenlei is
				// written again and the stored order is kept.
				page = 1;
				params.put("page", page + "");
				params.put("fenlei", "保洁");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Requests the following page, which the callback appends after the rows already
				// shown.
				page++;
				params.put("page", page + "");
				params.put("fenlei", "保洁");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

		});
	}
	/**
	 * Runs initUI again, which reinflates the layout, rebuilds params and data and loads page 1
	 * with the current order.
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
		// Drops the rows before the base teardown; System.gc is only a request for a collection.
		data.clear();
		System.gc();
		super.onDestroy();
	}
}
