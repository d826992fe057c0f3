/*
 * Lists 房屋维修 listings page by page from the jiazheng_list endpoint: pull down to reload from page
 * 1, pull up to fetch the next page. initUI creates the layout, the params map, the data list and
 * the adapter ad, then sends the first request. ActivityCommunicateListCallback parses each reply,
 * appends rows to data and notifies ad. A tapped row opens Activity_banjiadt with its jid, and the
 * 发布 title text opens Release_Activity with the same fenlei.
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
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//家政，，，房屋维修tab中的列表
public class Activity_housefix extends MyBaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView mylist;

	BanjiaitemAdapter ad;
	private View view1;
	private View view2;
	private View view3;
	private TextView tv_quanb;
	private TextView tv_huxing;
	private TextView tv_sxi;
	private TextView tv_jiage;
	private LinearLayout nonetLayout;
	/**
	 * Row list read by the adapter and the item-click handler and filled by the callback, one map
	 * per listing with title, jid, rank, address, mobile and img.
	 */
	private ArrayList<HashMap<String, Object>> data;
	/**
	 * One map for all requests; fenlei is set once in initUI, and page is overwritten before every
	 * call.
	 */
	Map<String, String> params;
	/**
	 * Assigns data a new 20-row list whose rows carry only one fixed title; adapters built on the
	 * old list keep pointing at it.
	 */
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


	@Override
	public void onClick(View v) {
		// Each case highlights one tab, clears the other three, and shows view1..view3 by tab (全部:
		// view2 and view3; 户型: view3; 价格: view1; 筛选: view1 and view2) before binding a fresh
		// adapter over data.
		switch (v.getId()) {

		// 全部筛选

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

		// 户型筛选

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

		// 价格筛选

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

		// 筛选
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

		default:
			break;
		}
	}

	@Override
	public void undateUI(Message msg) {

	}
	/**
	 * Current page: 1 at start and after pull-down, plus one after each pull-up.
	 */
	int page=1;
	/**
	 * Opens the progress dialog and fires one request with the current params; the callback closes
	 * the dialog.
	 */
	private void getdate() {
		this.showProgressDialog("数据正在加载，请稍等", false);
		aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjialist);
		nonetLayout= (LinearLayout) findViewById(R.id.nonet);
		// The offline banner is only shown; loading still goes ahead below.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			
			nonetLayout.setVisibility(View.VISIBLE);
		}
		this.setTitle("房屋维修");
		params = new HashMap<String, String>();
		params.put("page", page+"");
		params.put("fenlei", "房屋维修");
		this.hidesearchicon();
		this.showRightText("发布");
		this.setRighttxtClick(new View.OnClickListener() {
			public void onClick(View v) {
				// 进入发布activity
				Intent intent = new Intent(Activity_housefix.this,
						Release_Activity.class);
				intent.putExtra("fenlei", "房屋维修");
				startActivity(intent);

			}
		});

		// Created before binding and before getdate, since the callback writes into data and calls
		// ad.
		data = new ArrayList<HashMap<String, Object>>();
		ad = new BanjiaitemAdapter(Activity_housefix.this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		
		// BOTH allows both pull directions, handled by the two methods of OnRefreshListener2
		// below.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout endLableprox = mylist.getLoadingLayoutProxy();
		endLableprox.setPullLabel("下拉刷新"); 
		endLableprox.setRefreshingLabel("正在刷新"); 
		endLableprox.setReleaseLabel("上拉刷新"); 
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate();
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent tolist = new Intent(Activity_housefix.this,
						Activity_banjiadt.class);
				// position - 1 turns the list position into the data index: position 1 maps to
				// data.get(0).
				tolist.putExtra("jid", data.get(position-1).get("jid").toString());
				startActivity(tolist);

			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				params.put("page", page + "");
				// Emptied first so the page 1 reply replaces the old rows rather than being
				// appended after them.
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Rows from the next page are appended without clearing, so page 3 follows pages 1
				// and 2.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});

	};

	/**
	 * Runs initUI again: new layout, params, data and adapter, and a request carrying the current
	 * page value.
	 */
	public void shuaxin(View v) {
		initUI();
	}

	@Override
	public void regUIEvent() {



	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			// Closing the dialog and the refresh indicator before parsing ends them on every
			// reply, even a null json or a status other than 1.
			super.callback(url, json, status);
			dimissProgressDialog();
			mylist.onRefreshComplete();
			try {
				// json is null when the request failed
				if (json != null && json.getString("status").equals("1")) {

					// A missing key or a non-object entry throws JSONException, caught below; rows
					// added before the error stay in data without an adapter notify.
					JSONArray array = json.getJSONArray("list");

					for (int i = 0; i < array.length(); i++) {

						JSONObject json2 = array.getJSONObject(i);

						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("title", json2.get("title"));
						map.put("jid", json2.get("jid"));
						map.put("rank", json2.get("rank"));
						map.put("address", json2.get("address"));
						map.put("mobile", json2.get("mobile"));
						map.put("img", json2.get("img"));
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
		// Clears the shared rows before the base class teardown.
		data.clear();
		System.gc();
		super.onDestroy();
	}
}
