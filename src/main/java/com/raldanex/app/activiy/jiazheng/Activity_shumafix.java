/*
 * Lists digital-repair services that are fetched page by page from the jiazheng_list endpoint,
 * filtered by the fenlei category "数码维修". initUI builds the shared params map and the data list
 * behind adapter ad, then getdate sends the first request with page 1.
 * ActivityCommunicateListCallback appends each returned item to data and refreshes ad. A pull-down
 * resets page and clears data, while a pull-up moves to the next page and appends. Tapping a row
 * opens Activity_banjiadt with that row's jid.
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
 * 数码维修列表
 */
public class Activity_shumafix extends MyBaseActivity implements
		View.OnClickListener {
	private TextView tv_huxing, tv_quanb, tv_jiage, tv_sxi;// 户型 全部 价格 筛选
	private View view1, view2, view3;

	PullToRefreshListView mylist;
	BanjiaitemAdapter ad;
	/**
	 * One map is shared by every request, so the page value set by the refresh listeners is what
	 * the next request sends.
	 */
	Map<String, String> params;
	private LinearLayout nonetLayout;
	/**
	 * ad is built over this list; later code changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, Object>> data;
	/**
	 * 1-based: a pull-up increments it and a pull-down sets it back to 1.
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
		// Each tab case selects one TextView, sets the visibility of view1 to view3, and gives
		// mylist a new BanjiaitemAdapter over the same data list.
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
	 * 下载当前列表的内容
	 * 
	 */
	private void getdate() {
		// Sends params exactly as they are, with no order key and no reset of page.
		showProgressDialog("数据正在加载，请稍等", false);

		aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		/**
		 * The dialog and the refresh animation are closed before parsing, so they close even on
		 * failure. Rows are appended, so a status "1" reply with five items grows data by five; a
		 * pull-down clears data first to start over.
		 */
		@Override
		public void callback(String urls, JSONObject jo, AjaxStatus status) {
			super.callback(urls, jo, status);
			dimissProgressDialog();
			mylist.onRefreshComplete();
			try {
				// jo is null when the request fails, and any status other than the string "1" adds
				// nothing.
				if (jo != null && jo.getString("status").equals("1")) {
					JSONArray list = jo.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject jsonObject = list.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// get throws JSONException if a key is missing; rows added before that
						// stay in data, but notifyDataSetChanged is skipped.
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
		// The no-network layout is only made visible here, and loading goes ahead anyway.
		if (!NetUtil.CheckNetworkAvailable(Activity_shumafix.this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}

		setTitle("数码维修");
		// shuaxin reruns initUI, so params is rebuilt, but page keeps whatever value it had
		// reached.
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("fenlei", "数码维修");
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Activity_shumafix.this,
						Release_Activity.class);
				intent.putExtra("fenlei", "数码维修");
				startActivity(intent);

			}
		});
		data = new ArrayList<HashMap<String, Object>>();
		ad = new BanjiaitemAdapter(Activity_shumafix.this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH enables the pull-down and pull-up handlers below.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新"); // 刚开始显示的值
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新"); // 刷新时显示的值
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新"); // 下拉到一定距离显示的值
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate();
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent(Activity_shumafix.this,
						Activity_banjiadt.class);
				// The position is shifted down by one because the code treats position 0 as the
				// header: position 1 reads data.get(0).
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
				// Cleared first, because the callback only appends.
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

	public void shuaxin(View V) {
		// Rebuilds the whole screen and sends a fresh request.
		initUI();
	}

	@Override
	public void regUIEvent() {

	}

	@Override
	protected void onDestroy() {
		data.clear();
		System.gc();
		super.onDestroy();
	}

}
