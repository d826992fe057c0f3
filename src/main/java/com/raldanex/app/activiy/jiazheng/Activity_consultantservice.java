/*
 * Shows a paged list of 咨询服务 listings from the jiazheng_list endpoint, sending page and fenlei in
 * params. initUI sets up the views and empty adapter and fetches the first page through getdate.
 * Pull-down sets page to 1 and clears data, pull-up moves to the next page, and in both cases
 * ActivityCommunicateListCallback appends the returned items to data and refreshes ad. A row tap
 * opens Activity_banjiadt with the row's jid, and the 发布 text opens Release_Activity with the same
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨询服务
 */
public class Activity_consultantservice extends MyBaseActivity implements
		View.OnClickListener {

	private TextView tv_quanb, tv_jiage, tv_sxi, tv_huxing;
	/**
	 * Rows behind the list, one map per server item with title, jid, rank, address, mobile and
	 * img; the adapter shares this list, so edits plus notifyDataSetChanged redraw it.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private PullToRefreshListView mylist;
	/**
	 * Page sent with the next request: 1 at start and after pull-down, one higher after each
	 * pull-up.
	 */
	int page = 1;
	BanjiaitemAdapter ad;
	/**
	 * Form fields reused by every request; only page is rewritten between requests, fenlei keeps
	 * the category.
	 */
	Map<String, String> params;
	private View view1, view2, view3;
	private LinearLayout nonetLayout;

	/**
	 * Swaps data for 20 rows that each hold the same fixed title and nothing else, so none of them
	 * has a jid.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 20; i++) {
			String title = "深圳市百事达搬迁公司";
			HashMap<String, Object> item_data = new HashMap<String, Object>();
			item_data.put("title", title);
			data.add(item_data);
		}
		return data;
	}

	@Override
	public void onClick(View v) {
		// Every tab case selects one text view, clears the other three, sets view1 to view3
		// visible or gone, and attaches a new adapter over the unchanged data list.
		switch (v.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad1 = new BanjiaitemAdapter(this.getApplicationContext(), data);
			mylist.setAdapter(ad1);
			break;
		case R.id.tv_huxing:
			tv_sxi.setSelected(false);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(true);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(this.getApplicationContext(), data);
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
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(this.getApplicationContext(), data);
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
			BanjiaitemAdapter ad4 = new BanjiaitemAdapter(this.getApplicationContext(), data);
			mylist.setAdapter(ad4);
			break;
		}
	}

	@Override
	public void undateUI(Message msg) {
	}

	/**
	 * activity列表请求
	 */
	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			// Closing the dialog and the refresh indicator first means both stop even when the
			// response is null.
			dimissProgressDialog();
			mylist.onRefreshComplete();
			// 请求失败时没有返回数据
			if (object == null) {
				return;
			}
			try {
				// Only status "1" adds rows; other values leave data untouched, and a missing key
				// is caught and logged below.
				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap<String, Object> item_data = new HashMap<String, Object>();
						item_data.put("title", obj.get("title"));
						item_data.put("jid", obj.get("jid"));
						item_data.put("rank", obj.get("rank"));
						item_data.put("address", obj.get("address"));
						item_data.put("mobile", obj.get("mobile"));
						item_data.put("img", obj.get("img"));
						// Appending keeps earlier pages on screen for pull-up; pull-down empties
						// data before it asks.
						data.add(item_data);
					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Requests the page currently stored in params; initUI calls it for the first page.
	 */
	private void getdate() {
		showProgressDialog("数据正在加载，请稍等", false);
		aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjialist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// The no-network layout is touched only when no connection is found; the request is sent
		// either way.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		setTitle("咨询服务");
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("fenlei", "咨询服务");
		hidesearchicon();
		// 发布
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_consultantservice.this,
						Release_Activity.class);
				intent.putExtra("fenlei", "咨询服务");
				startActivity(intent);
			}
		});

		// New data and ad on every initUI run, so shuaxin begins from an empty list.
		data = new ArrayList<HashMap<String, Object>>();
		ad = new BanjiaitemAdapter(this, data);

		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH lets the list be pulled down and up, calling the two methods of the listener set
		// below.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate();
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Activity_consultantservice.this,
						Activity_banjiadt.class);
				// The list's header row takes position 0, so position 1 maps to data.get(0).
				intent.putExtra("jid", data.get(position - 1).get("jid")
						.toString());
				startActivity(intent);
			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Clearing data and telling the adapter before the request removes old rows while
				// page 1 loads.
				page = 1;
				params.put("page", "" + page);
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// From page 1, a pull-up sends page 2 and appends that response under the current
				// rows.
				page++;
				params.put("page", "" + page);
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});
	}

	/**
	 * Retry handler: running initUI again rebuilds the layout and sends a new request.
	 */
	public void shuaxin(View v) {
		initUI();
	}

	@Override
	public void regUIEvent() {
	}

	/**
	 * 退出页面，清理内存
	 */
	@Override
	protected void onDestroy() {
		// Empties the row list before the base class destroys the screen.
		data.clear();
		System.gc();
		super.onDestroy();
	}

}
