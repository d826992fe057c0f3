/*
 * Shows the coupons available for the item whose pid arrives in the launch Intent, and lets the
 * user claim one. initUI builds the list and starts the coupon request. Response rows are appended
 * to dataArrayList, the same list the adapter was given, so notifying the adapter redraws them.
 * The adapter reports a tapped row through the Userrechargecall, and getCash sends that row's id
 * together with the stored mobile and password, then shows the server's message.
 */
package com.raldanex.app.activity.ticket;

import android.os.Message;
import android.util.Log;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.AdapterCashCoupon;
import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_GetCashCoupon extends MyBaseActivity {

	private MyListView listView;
	/**
	 * Holds rows of endtime, price and id strings and is shared by reference with the adapter, so
	 * it must be changed in place rather than replaced.
	 */
	private ArrayList<HashMap<String, String>> dataArrayList;
	private AdapterCashCoupon adapter;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_getdaijinquan);
		setTitle("领取代金券");
		listView = (MyListView) findViewById(R.id.wz_mylistview);
		dataArrayList = new ArrayList<HashMap<String, String>>();
		getdata();
		adapter = new AdapterCashCoupon(Activity_GetCashCoupon.this,
				dataArrayList, new Userrechargecall() {
					@Override
					public void call(int position) {
						// position indexes dataArrayList, which is how getCash finds the coupon id
						// for the tapped row.
						getCash(position);
					}
				});
		listView.setAdapter(adapter);

	}

	/**
	 * @Description 取得所有代金券
	 */
	private void getdata() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> parmas = new HashMap<String, Object>();
		parmas.put("pid", getIntent().getStringExtra("pid"));
		Log.e("msgaa", parmas.toString());
		aq.ajax(APPContext.raldanexURL + "coupon", parmas, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, json, status);
						// A failed request gives a null json, so the list stays empty and the
						// adapter is not notified.
						if (json == null) {
							return;
						}
						Log.d("msgaa", json.toString());
						// Rows are appended only when status is "1". Any other status still
						// notifies the adapter, with the list unchanged.
						if (json.optString("status").equals("1")) {
							JSONArray jsonArray = json.optJSONArray("list");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject object = jsonArray.optJSONObject(i);
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("endtime", object.optString("endtime"));
								map.put("price", object.optString("price"));
								map.put("id", object.optString("id"));
								dataArrayList.add(map);
							}
						}
						adapter.notifyDataSetChanged();

					}

				});
	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * @Description 领取优惠券
	 * @param position
	 *            当前点击的位置
	 */
	private void getCash(final int position) {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", getPreferences("mobile"));
		map.put("password", getPreferences("password"));
		// Claims the coupon by the id stored for that row. The list itself is never changed here,
		// so the later notify only redraws the same rows.
		map.put("cid", dataArrayList.get(position).get("id"));
		aq.ajax(APPContext.raldanexURL + "get_coupon", map, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, json, status);
						Log.d("msgaa", String.valueOf(json));
						if (json != null) {
							// The toast shows whatever message the server returned, whether the
							// claim succeeded or not.
							showToatWithShort(json.optString("message"));
						}
						adapter.notifyDataSetChanged();
					}
				});
	}

}
