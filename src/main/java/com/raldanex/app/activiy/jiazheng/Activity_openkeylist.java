/*
 * Lists lock-opening and lock-changing services that are fetched page by page from the
 * jiazheng_list endpoint, filtered by the fenlei category "开锁换锁". initUI builds the shared params
 * map and the data list behind adapter ad, then getdate sends the first request.
 * ActivityCommunicateListCallback appends each returned item to data and refreshes ad. A pull-down
 * resets page to 1 and clears data, while a pull-up moves to the next page and appends to what is
 * shown. The four sort handlers set the order code and reload from the first page, and tapping a
 * row opens Activity_banjiadt with that row's jid.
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
 * 开锁换锁项目列表
 */
public class Activity_openkeylist extends MyBaseActivity implements
		View.OnClickListener {
	private TextView tv_huxing, tv_quanb, tv_jiage, tv_sxi;// 户型 全部 价格 筛选
	private View view1, view2, view3;
	/**
	 * The order parameter sent to the server: zuixin sets "1", zuire "2", priceup "3" and
	 * pricedown "4".
	 */
	private String order = "1";// 默认新发布排序

	PullToRefreshListView mylist;
	BanjiaitemAdapter ad;
	/**
	 * One map is shared by every request, so page, fenlei and order keep their last values from
	 * one call to the next.
	 */
	Map<String, String> params;
	private LinearLayout nonetLayout;
	/**
	 * ad is built over this list; later code changes it in place with clear and add and then calls
	 * notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, Object>> data;
	/**
	 * The page is 1-based: a pull-up increments it, and both a pull-down and getdate set it back
	 * to 1.
	 */
	int page = 1;

	/**
	 * Replaces the data field with a new list of twenty maps that each carry only a title, and
	 * returns that list.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 20; i++) {
			String title = "示例迁居服务社";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", title);
			data.add(map);
		}
		return data;

	}

	@Override
	public void onClick(View v) {
		// Each tab case selects one of the four TextViews, sets the visibility of view1 to view3,
		// and gives mylist a new BanjiaitemAdapter over the same data list.
		switch (v.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);

			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter adapter = new BanjiaitemAdapter(
					getApplicationContext(), data);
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

			BanjiaitemAdapter adapter2 = new BanjiaitemAdapter(
					getApplicationContext(), data);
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

			BanjiaitemAdapter adapter3 = new BanjiaitemAdapter(
					getApplicationContext(), data);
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
			BanjiaitemAdapter adapter5 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			mylist.setAdapter(adapter5);
			break;

		default:
			break;
		}
	}

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * 
	 * 下载当前列表的内容以及更新排序后的列表
	 * 
	 */
	private void getdate(String order) {
		// Runs before the request, so a list that the caller has just cleared is redrawn empty
		// while loading.
		ad.notifyDataSetChanged();
		showProgressDialog("数据正在加载，请稍等", false);
		// Writing order into the shared params means pull-to-refresh requests made later also
		// carry this ordering. The page starts again at 1.
		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		// The call returns at once; the response is handled later by a new
		// ActivityCommunicateListCallback.
		aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		/**
		 * The dialog and the refresh animation are closed before parsing, so they close even when
		 * the request fails. Rows are appended rather than replaced, which is how pull-up pages
		 * add up: a status "1" reply with three items grows data by three. Callers that want a
		 * fresh list clear data first.
		 */
		@Override
		public void callback(String urls, JSONObject jo, AjaxStatus status) {
			super.callback(urls, jo, status);
			dimissProgressDialog();
			mylist.onRefreshComplete();
			try {
				// jo is null when the request fails. status is compared as a string, and any value
				// other than "1" adds nothing.
				if (jo != null && jo.getString("status").equals("1")) {
					JSONArray list = jo.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject jsonObject = list.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// get throws JSONException if any of the six keys is missing; rows parsed
						// before that stay in data, but notifyDataSetChanged is skipped.
						map.put("title", jsonObject.get("title"));
						map.put("jid", jsonObject.get("jid"));
						map.put("rank", jsonObject.get("rank"));
						map.put("address", jsonObject.get("address"));
						map.put("mobile", jsonObject.get("mobile"));
						map.put("img", jsonObject.get("img"));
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
	public void initUI() {
		setContentView(R.layout.activity_banjialist);

		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// The no-network layout is only ever made visible here, and loading goes ahead anyway.
		if (!NetUtil.CheckNetworkAvailable(Activity_openkeylist.this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}

		setTitle("开锁换锁");
		// shuaxin reruns initUI, so a retry rebuilds params and data but keeps the current order
		// field, which getdate sends again.
		params = new HashMap<String, String>();
		// page is sent as a string because params is a String map. getdate below resets it to 1.
		params.put("page", page + "");
		params.put("fenlei", "开锁换锁");
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Activity_openkeylist.this,
						Release_Activity.class);
				// The release screen receives the same category string that this list filters by.
				intent.putExtra("fenlei", "开锁换锁");
				startActivity(intent);

			}
		});
		data = new ArrayList<HashMap<String, Object>>();
		ad = new BanjiaitemAdapter(Activity_openkeylist.this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH enables pull-down and pull-up, which match the two listener methods below.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新"); // 刚开始显示的值
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新"); // 刷新时显示的值
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新"); // 下拉到一定距离显示的值
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate(order);
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent(Activity_openkeylist.this,
						Activity_banjiadt.class);
				// The position is shifted down by one to index data, because the code treats
				// position 0 as the list header: tapping the third service gives arg2 = 3 and
				// reads data.get(2).
				intent.putExtra("jid", data.get(arg2 - 1).get("jid")
						.toString());
				startActivity(intent);

			}
		});
		// 刷新加载
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				// 下拉刷新
				params.put("page", page + "");
				// The old rows are cleared before the request, because the callback only appends.
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// 上拉加载
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}
		});

	}

	public void zuire(View V) {
		// Each sort handler sets its order code, clears the list and reloads from page 1.
		order = "2";
		// Clearing here, followed by notifyDataSetChanged in getdate, removes the old rows before
		// the sorted page arrives.
		data.clear();
		getdate(order);
	}

	public void zuixin(View V) {
		order = "1";
		data.clear();
		getdate(order);
	}

	public void priceup(View V) {
		order = "3";
		data.clear();
		getdate(order);
	}

	public void pricedown(View V) {
		order = "4";
		data.clear();
		getdate(order);
	}

	public void shuaxin(View V) {
		// Reruns the whole of initUI, including setContentView, so the views, adapter and
		// listeners are all recreated and a first-page request is sent.
		initUI();
	}

	@Override
	public void regUIEvent() {

	}

	@Override
	protected void onDestroy() {
		// Empties the shared list before the base class tears the activity down.
		data.clear();
		System.gc();
		super.onDestroy();
	}
}
