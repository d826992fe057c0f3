/*
 * Shows a paged list of air-conditioner repair entries loaded from the "jiazheng_list" endpoint.
 * initUI builds the shared request params (page and category), sets up a pull-to-refresh list in
 * both directions bound to data through ad, and starts the first load. A pull down resets to page
 * 1 and clears data, a pull up asks for the next page, and every response goes through
 * ActivityCommunicateListCallback, which appends rows to data and refreshes ad. The header text
 * opens Release_Activity with the same category, and tapping a row opens Activity_banjiadt with
 * that row's "jid".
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
 * 家政空调维修
 */
public class Activity_kongtiaofix extends MyBaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView mylist;
	private LinearLayout nonetLayout;
	private ArrayList<HashMap<String, Object>> data;
	private TextView tv_quanb, tv_huxing, tv_jiage, tv_sxi;
	private View view1, view2, view3;
	/**
	 * One-based page number, written into params as a string before each request.
	 */
	int page = 1;
	Map<String, String> params;
	BanjiaitemAdapter ad;

	/**
	 * Replaces the data field with 20 rows that carry only a "title".
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 20; i++) {
			String title = "示例家政服务部";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", title);
			data.add(map);
		}
		return data;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			// Each tab sets a new adapter over the same data list, so the rows stay the same and
			// only the selected tab and the visibility of view1 to view3 change.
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

	@Override
	public void undateUI(Message msg) {

	}

	private void getdate() {
		showProgressDialog("数据正在加载，请稍等", false);
		aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjialist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(Activity_kongtiaofix.this)) {
			nonetLayout.setVisibility(1);
		}
		setTitle("空调维修");
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("fenlei", "空调维修");
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_kongtiaofix.this,
						Release_Activity.class);
				intent.putExtra("fenlei", "空调维修");
				startActivity(intent);
			}
		});
		// ad wraps this exact list object; the callbacks append to it and the pull-down handler
		// clears it in place so ad keeps seeing the changes.
		data = new ArrayList<HashMap<String, Object>>();
		ad = new BanjiaitemAdapter(Activity_kongtiaofix.this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		mylist.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 设置下拉刷新文本
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");// 设置正在刷新文本
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");// 设置上拉刷新文本
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate();
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Activity_kongtiaofix.this,
						Activity_banjiadt.class);
				// List positions are offset by one against data, so the row at position 1 reads
				// data index 0.
				intent.putExtra("jid", data.get(position - 1).get("jid")
						.toString());
				startActivity(intent);
			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// A fresh load: page 1 and an emptied list, so the response is not appended to old
				// rows.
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
				// Rows for the next page are appended to the existing ones.
				page = page + 1;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}
		});
	}
	private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			dimissProgressDialog();
			// Called before parsing so the refresh indicator stops even when the request failed or
			// the reply is malformed.
			mylist.onRefreshComplete();
			try {
				// A null reply or a status other than "1" leaves data unchanged; a missing
				// "status" throws and is caught below.
				if (object != null && object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// obj.get throws when a key is missing, which ends the loop: rows added
						// before it stay, but the adapter is not notified.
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
	 * Runs initUI again, rebuilding the view, params, list and adapter and reloading with the
	 * current page value.
	 */
	public void shuaxin(View view) {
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
