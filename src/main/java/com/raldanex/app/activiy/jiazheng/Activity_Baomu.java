/*
 * Shows a pull-to-refresh list of listings fetched page by page from the jiazheng_baomu_list
 * endpoint, with "fenlei" fixed to "保姆". initUI builds the params map, the shared data list and
 * the adapter over it, then makes the first request through getdate. The pull handlers and the
 * four sort handlers reuse that same params map, so "page", "order" and "fenlei" carry over
 * between requests. Every response goes through ActivityCommunicateListCallback, which only
 * appends rows and refreshes the adapter, so each caller decides whether rows are replaced (by
 * clearing data first) or added to.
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

public class Activity_Baomu extends MyBaseActivity implements View.OnClickListener {

	/**
	 * Rows shown by the list. The adapter is built over this same list, so the code changes it in
	 * place and then notifies the adapter. Each row parsed from the server holds title, jid, rank,
	 * address, mobile and img.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private PullToRefreshListView mylist;
	BanjiaitemAdapter ad;
	/**
	 * Request parameters shared by every call. Keys are overwritten in place, so a pull request
	 * still carries the last "order" set by a sort handler.
	 */
	Map<String, String> params;
	private LinearLayout nonetLayout;

	/**
	 * Replaces the data field with a new list of 20 rows, each holding only the same fixed title
	 * and no "jid".
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < 20; i++) {
			String title = "深圳市百事达搬迁公司";
			/* 创建HashMap对象来存储数据 */
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", title);
			data.add(map);
		}
		return data;
	}

	private TextView tv_quanb, tv_sxi, tv_jiage, tv_huxing;
	private View view1, view2, view3;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void onClick(View arg0) {
		// Each tab marks itself selected and the other three unselected, and sets its own
		// show/hide pattern on view1 to view3. It then attaches a new adapter over the same data
		// list, so no rows are fetched again.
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
	 * Sort code sent as "order": zuixin sets "1", zuire "2", priceup "3" and pricedown "4". The
	 * first load uses "1".
	 */
	private String order = "1";

	/**
	 * Writes "order" and resets "page" to 1 in the shared params map, so the current "fenlei"
	 * value is sent along with them.
	 */
	private void getdate(String order) {
		// The sort handlers clear data just before calling this, so this notify empties the list
		// on screen while the new page loads.
		ad.notifyDataSetChanged();
		showProgressDialog("数据正在加载，请稍等", false);
		// Resetting page here keeps pull-up in step: after a re-sort, the next pull-up asks for
		// page 2.
		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		aq.ajax(APPContext.raldanexURL + "jiazheng_baomu_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	/**
	 * Page number of the latest request. Pull-down sets it to 1, pull-up adds one, and it is sent
	 * as a string in params.
	 */
	int page = 1;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_baomulist);
		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
				// The network check runs only here, and the setup and first request below run
				// whether or not it passes.
				if (!NetUtil.CheckNetworkAvailable(Activity_Baomu.this)) {
					nonetLayout.setVisibility(1);
				}
		setTitle("保姆/月嫂");
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(Activity_Baomu.this,Release_Activity.class);
				intent.putExtra("fenlei", "保姆");
				startActivity(intent);
			}
		});
		// params must exist before getdate, which writes into it. "fenlei" is set only here.
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("fenlei", "保姆");
		hidesearchicon();
		data = new ArrayList<HashMap<String, Object>>();
		// The adapter must wrap data before getdate runs, because getdate and the callback both
		// call notifyDataSetChanged on it.
		ad = new BanjiaitemAdapter(this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);

		// BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
		// page.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);

		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		mylist.setAdapter(ad);

		ad.notifyDataSetChanged();
		// Starts the first load with order "1". The response arrives later through the callback,
		// so the listeners set below do not need to exist for it.
		getdate(order);
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent=new Intent(Activity_Baomu.this,Activity_baojiedt.class);
				// The position counts the pull-to-refresh header row, so arg2-1 is the index into
				// data. For example, a tap on the first row arrives as 1 and reads data.get(0).
				intent.putExtra("jid", data.get(arg2-1).get("jid").toString());
				startActivity(intent);
			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down restarts at page 1 and clears the rows first, because the callback
				// only appends.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_baomu_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up asks for the next page without clearing, so its rows follow the current
				// ones; for example, page goes from 1 to 2 after the first load.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "jiazheng_baomu_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

		});
	}

	/**
	 * Each sort handler clears the rows and reloads; getdate resets the page number, so a
	 * re-sort after paging starts from page 1.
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

	/**
	 * Re-runs the whole setup: a new content view, new params with page reset to 1, and a new
	 * adapter and listeners.
	 */
	public void shuaxin(View view) {
		initUI();
	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			// The dialog is hidden and the pull animation ended on every response, success or not,
			// before any parsing.
			super.callback(url, object, status);
			dimissProgressDialog();
			System.out.println("object" + object);
			mylist.onRefreshComplete();

			try {
				// object is null when the request failed (for example on a network error)
				if (object != null && object.getString("status").equals("1")) {
					// Only a "status" of "1" is parsed; any other value leaves data unchanged. A
					// missing "status" key throws a JSONException, which is caught below.
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// obj.get throws a JSONException if a key is absent, which ends the loop.
						// Rows added before that stay in data, but the notify below is skipped.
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
	public void regUIEvent() {

	}

	@Override
	protected void onDestroy() {
		// Empties the shared row list before the activity is torn down.
		data.clear();
		System.gc();
		super.onDestroy();
	}
}
