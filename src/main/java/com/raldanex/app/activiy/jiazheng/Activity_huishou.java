/*
 * Shows a paged, pull-to-refresh list of recycling posts, fetched from the jiazheng_list endpoint
 * with fenlei set to 回收. initUI creates one shared params map and one data list. getdate, both
 * pull handlers and the sort methods all change params and send the same request.
 * ActivityCommunicateListCallback appends each returned row to data and notifies the adapter.
 * Because the callback only appends, any caller that wants a fresh list must clear data first. The
 * title bar's right text opens Release_Activity, and tapping a row opens Activity_banjiadt with
 * that row's jid.
 */
package com.raldanex.app.activiy.jiazheng;

import android.annotation.SuppressLint;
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
 * 回收列表页面
 *
 */
@SuppressWarnings("deprecation")
public class Activity_huishou extends MyBaseActivity implements View.OnClickListener {

	BanjiaitemAdapter ad;
	private ArrayList<HashMap<String, Object>> data;
	private PullToRefreshListView mylist;
	private TextView tv_sxi, tv_quanb, tv_jiage, tv_huxing;
	private View view1, view2, view3;
	private LinearLayout nonetLayout;
	private String order="1";//排序 1最新 2最热 3价格低到高 4价格由高到低 
	/**
	 * Request parameters shared by every fetch; page and order are overwritten in place, while
	 * fenlei keeps the value set in initUI.
	 */
	Map<String, String> params;
	/**
	 * Current page number, starting at 1; pull-up increments it, while pull-down and getdate reset
	 * it to 1.
	 */
	int page = 1;

	@SuppressLint("ShowToast")
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		String title;
		for (int i = 0; i < 20; i++) {
			title = "示例家政服务中心";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", title);
			data.add(map);
		}
		return data;
	}

	@SuppressLint("ShowToast")
	@SuppressWarnings("rawtypes")
	@Override
	public void onClick(View v) {
		// Each case selects its own text view and deselects the other three. It sets view1, view2
		// and view3 to that case's visibility pattern and binds a new adapter over the same data
		// list, so the rows themselves stay the same.
		switch (v.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad = new BanjiaitemAdapter(getApplicationContext(), data);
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
			BanjiaitemAdapter ad1 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad1);
			break;
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(getApplicationContext(), data);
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
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad3);
			break;
		}

	}

	@SuppressLint("InflateParams")
	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjialist);
		// 无网络
		nonetLayout = (LinearLayout) this.findViewById(R.id.nonet);
		// This only shows the offline panel; the request below is sent whether or not the network
		// check passes.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}
		
		setTitle("回收");
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("fenlei", "回收");
		
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_huishou.this, Release_Activity.class);
				intent.putExtra("fenlei", "回收");
				startActivity(intent);
			}
		});
		// data and ad must exist before getdate and the listeners below, because the callback
		// appends to data and notifies ad.
		data = new ArrayList<HashMap<String, Object>>();
		ad = new BanjiaitemAdapter(this, data);
		mylist = (PullToRefreshListView) this.findViewById(R.id.listView1);
		
		// BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		/**
		 * 分别给下拉，上拉设置标签
		 */
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate(order);
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Activity_huishou.this, Activity_banjiadt.class);
				// position is reduced by one before indexing data, so position 1 reads
				// data.get(0).
				intent.putExtra("jid", data.get(position-1).get("jid").toString());
				startActivity(intent);
			}

		});

		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down restarts at page 1 and empties data before the request, so the rows
				// the callback appends replace the old list.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params, JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up keeps the existing rows and asks for the next page. For example, after
				// the first load and two pull-ups, page is 3 and its rows follow those of pages 1
				// and 2.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params, JSONObject.class, new ActivityCommunicateListCallback());
			}
		});
	}

	public void shuaxin(View view) {
		// Re-runs the whole setup: the layout is set again, params and data are recreated, and
		// page 1 is fetched with the current order.
		initUI();
	}

	
	@Override
	public void regUIEvent() {
		
	}

	/**
	 * Stores the sort code in the shared params, so later pull refreshes keep using the same sort.
	 * The page starts again at 1.
	 */
	private void getdate(String order) {
		ad.notifyDataSetChanged();
		showProgressDialog("数据正在加载，请稍等", false);
		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		aq.ajax(APPContext.raldanexURL + "jiazheng_list", params, JSONObject.class, new ActivityCommunicateListCallback());
	}

	private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {

		@SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			// Both indicators are stopped before parsing, so they end even when the request fails
			// or the body cannot be used.
			dimissProgressDialog();
			mylist.onRefreshComplete();
			try {
				// Rows are added only when the body is non-null and its status is the string "1".
				// A missing status or row key throws JSONException, which is caught below; rows
				// already added stay in data, but the adapter is not notified.
				if (object != null && object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap map = new HashMap();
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

	/**
	 * Each sort method sets its order code, empties data and refetches page 1; for example, zuire
	 * sends order=2 with page=1.
	 */
	public void zuire(View view) {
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

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	protected void onDestroy() {
		// Empties the shared list before the activity is torn down.
		data.clear();
		System.gc();
		super.onDestroy();
	}
}
