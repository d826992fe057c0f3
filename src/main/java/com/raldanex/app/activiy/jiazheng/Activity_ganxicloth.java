/*
 * Loads a paged list of entries in one fixed category from the server and shows them in a
 * pull-to-refresh list. initUI builds the request parameters (page number and category), attaches
 * a BanjiaitemAdapter to the shared data list and sends the first request. Pulling down resets to
 * page 1 and clears the rows; pulling up asks for the next page. ActivityCommunicateListCallback
 * handles each response, appends rows to data and notifies the adapter. A right-hand text button
 * opens Release_Activity with the same category, and tapping a row opens Activity_banjiadt with
 * that row's jid.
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
 * 到家服务--干洗衣服aty
 */
public class Activity_ganxicloth extends MyBaseActivity implements View.OnClickListener {

	@Override
	public void undateUI(Message msg) {

	}

	private PullToRefreshListView mylist;
	BanjiaitemAdapter ad;
	private ArrayList<HashMap<String, Object>> data;
	/**
	 * Holds the last row built by the callback. onDestroy clears data only when this is non-null,
	 * which means at least one row has been parsed.
	 */
	HashMap<String, Object> map;

	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 20; i++) {
			String title = "深圳市百事达搬迁公司";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", title);
			data.add(map);
		}
		return data;
	}

	private TextView tv_quanb, tv_huxing, tv_jiage, tv_sxi;
	private View view1, view2, view3;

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
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad4 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad4);
			break;

		}

	}

	/**
	 * The current page, sent as the "page" parameter. Only the refresh listeners change it, so its
	 * value survives a rebuild through shuaxin.
	 */
	int page = 1;
	Map<String, String> params;
	private LinearLayout nonetLayout;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjialist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// Without a network the no-network layout is shown, but the request below is still sent.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}
		setTitle("干洗衣服");
		params = new HashMap<String, String>();
		// Every request shares params; the refresh handlers overwrite "page" in it before each
		// call.
		params.put("page", page + "");
		params.put("fenlei", "干洗衣服");
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(Activity_ganxicloth.this, Release_Activity.class);
				intent.putExtra("fenlei", "干洗衣服");
				startActivity(intent);
			}
		});
		data = new ArrayList<HashMap<String, Object>>();

		ad = new BanjiaitemAdapter(this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate();

		// <父容器，点击item的视图，点击item的数组下标，id>
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(Activity_ganxicloth.this, Activity_banjiadt.class);
				// The position counts the pull-to-refresh header, so the data index is position
				// minus one. For example, the first row arrives as 1 and reads data.get(0). The
				// jid stored by the callback is passed on as a string.
				intent.putExtra("jid", data.get(arg2 - 1).get("jid").toString());
				startActivity(intent);
			}

		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to page 1 and emptying the list before the request makes the reply
				// replace the rows instead of adding to them.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params, JSONObject.class, new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// page is raised before the request, and the reply's rows are appended after the
				// existing ones. For example, after two pull-ups from the start the request
				// carries page 3.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params, JSONObject.class, new ActivityCommunicateListCallback());

			}

		});

	}

	private void getdate() {
		showProgressDialog("数据正在加载，请稍等", false);
		aq.ajax(APPContext.raldanexURL + "jiazheng_list", params, JSONObject.class, new ActivityCommunicateListCallback());
	}

	/** 获取分类资讯 */
	private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject result, AjaxStatus status) {
			{
				// The dialog and the refresh spinner are closed before parsing, so they end even
				// when result is null or parsing fails.
				super.callback(url, result, status);
				dimissProgressDialog();
				mylist.onRefreshComplete();
				try {
					// status is read as a string and must equal "1". A missing status key throws
					// JSONException, which is caught below, and a null result adds no rows.
					if (result != null && result.getString("status").equals("1")) {
						JSONArray list = result.getJSONArray("list");

						for (int i = 0; i < list.length(); i++) {
							JSONObject obj = list.getJSONObject(i);

							map = new HashMap<String, Object>();

							// Each of these keys must exist in every list entry. A missing one
							// throws JSONException, which stops the loop. The rows added so
							// far are still announced to the adapter in the catch block.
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
					ad.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void regUIEvent() {
	}

	/**
	 * Re-runs initUI, which inflates the layout again, replaces data and the adapter, and sends a
	 * request with the current page value rather than resetting it to 1.
	 */
	public void shuaxin(View v) {
		initUI();
	}

	@Override
	protected void onDestroy() {
		if (data != null && map != null) {
			data.clear();
			map.clear();
			System.gc();
		}
		super.onDestroy();
	}

}
