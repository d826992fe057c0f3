/*
 * Shows a paged, pull-to-refresh list of job seeker entries from the job_list endpoint, filtered
 * by the "feilei" and "type" extras. Tapping a row opens Activity_personalqiuzhidt with that row's
 * "jid". initUI builds the screen and sends the first request, while regUIEvent creates the
 * adapter over data and attaches the refresh and click listeners. A pull-down resets page to 1 and
 * replaces the rows, a pull-up appends the next page, and getdate's callback fills data and then
 * notifies the adapter.
 */
package com.raldanex.app.activity.recruite;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.PersonnalqiuzhiAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人求职列表
 */
public class Activity_personalqiuzhilist extends MyBaseActivity {

	/**
	 * Created in regUIEvent; the request callback calls notifyDataSetChanged on it.
	 */
	private PersonnalqiuzhiAdapter ad;
	private PullToRefreshListView categoryList;// 类目商品切换列表
	private TextView tv_right;

	/**
	 * Rows in display order, shared by the adapter, the request callback and the click listener;
	 * each map holds title, jid, name, sex, phone and pay.
	 */
	private ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	/**
	 * Page number sent with each request, starting at 1; pull-down resets it and pull-up
	 * increments it.
	 */
	private int page = 1;
	private boolean issend_price = false;
	private String feilei;
	String type;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_qiyezhaopinlist);
		hideRightImg();
		feilei = getIntent().getStringExtra("feilei");
		type = getIntent().getStringExtra("type");
		// The "type" extra becomes the title and is also shown as a long toast; both extras are
		// sent as request parameters.
		setTitle(type);
		showToatWithLong(type);
		categoryList = (PullToRefreshListView) findViewById(R.id.listView1);
		tv_right = getTextView(R.id.tv_right);

		categoryList.setMode(PullToRefreshBase.Mode.BOTH);
		categoryList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		categoryList.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		categoryList.getLoadingLayoutProxy().setReleaseLabel("松开刷新");

		// Sends page 1 and replaces any rows once the reply arrives.
		getdate(true);
	}

	@Override
	public void regUIEvent() {
		// The adapter receives the application context rather than the activity.
		ad = new PersonnalqiuzhiAdapter(
				Activity_personalqiuzhilist.this.getApplicationContext(), data);
		categoryList.setAdapter(ad);
		// 下拉刷新
		categoryList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Back to the first page; data is cleared only when a successful reply arrives.
				page = 1;
				getdate(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advance first, so after page 2 has loaded, a pull-up requests page 3 and its
				// rows are appended.
				page++;
				getdate(false);
			}
		});
		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The pull-to-refresh header takes position 0, so row n of data is at position n
				// plus one.
				startActivity(new Intent(Activity_personalqiuzhilist.this,
						Activity_personalqiuzhidt.class).putExtra("jid",
						data.get(position - 1).get("jid")));

			}

		});
	}

	/**
	 * isclear true replaces the rows and false appends; the callback closes the dialog opened
	 * here.
	 */
	private void getdate(final boolean isclear) {
		showProgressDialog("正在加载数据", true);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		map.put("fenlei", feilei);
		map.put("type", type);

		aq.ajax(APPContext.raldanexURL + "job_list", map, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						// Stopping the refresh animation and the dialog before any checks ends the
						// loading state for every reply.
						categoryList.onRefreshComplete();
						dimissProgressDialog();
						Log.e("json", String.valueOf(json));
						if (status.getCode() != 200) {
							showToatWithShort("服务器无响应");
						} else {
							try {
								// Rows change only when status is "1"; a missing "status" key
								// throws JSONException, which is caught below.
								if (json.getString("status").equals("1")) {// 成功
									JSONArray array = json.optJSONArray("list");

									// Clearing after a successful reply keeps the old rows visible
									// if the refresh fails.
									if (isclear) {
										data.clear();
									}
									for (int i = 0; i < array.length(); i++) {
										JSONObject jsonObject = array
												.optJSONObject(i);
										// optString fills absent keys with an empty string, so the
										// adapter always finds every key.
										HashMap<String, String> map = new HashMap<String, String>();
										map.put("title",
												jsonObject.optString("title"));
										map.put("jid", jsonObject.optString("jid"));
										map.put("name", jsonObject.optString("name"));
										map.put("sex", jsonObject.optString("sex"));
										map.put("phone", jsonObject.optString("phone"));
										map.put("pay",
												jsonObject.optString("pay"));

										data.add(map);
									}

									ad.notifyDataSetChanged();
									// If no rows remain after the update, for example page 1
									// returning an empty list, this toast appears.
									if (data.size() == 0) {
										showToatWithShort("已加载全部数据！");
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
}
