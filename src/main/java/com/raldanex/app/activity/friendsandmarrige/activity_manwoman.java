/*
 * Shows a list of marriage profiles for the sex passed in the "type" extra and lets the user open
 * one or send a friend request. getdate posts the type as "sex" to the search endpoint, and
 * ActivityCommunicateListCallback copies each returned profile into data, which the adapter
 * displays. Tapping a row opens the detail screen with that row's zid and img. The adapter's
 * call-back passes a row position to greet, which sends an add_friend request using the stored
 * mobile and password.
 */
package com.raldanex.app.activity.friendsandmarrige;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.adpter.MarriageResultAdapter;
import com.raldanex.app.activity.adpter.Userrechargecall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description: 婚恋男女展示列表
 */
public class activity_manwoman extends MyBaseActivity {

	private MyListView list_manwoamn;// 列表
	ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	private MarriageResultAdapter adapter;

	@Override
	public void undateUI(Message mesage) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_manwoman);
		// The request starts before the list and adapter exist here, and its callback, which uses
		// adapter, depends on arriving after initUI has finished.
		getdate();
		setTitle(getIntent().getStringExtra("type"));
		list_manwoamn = (MyListView) findViewById(R.id.list_manwoamn);
		adapter = new MarriageResultAdapter(this, data, new Userrechargecall() {
			@Override
			public void call(int positon) {
				// positon indexes into data, so the request goes to the uid of the tapped row.
				greet(data.get(positon).get("uid").toString());
			}
		});
		list_manwoamn.setAdapter(adapter);
		list_manwoamn.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent(activity_manwoman.this,
						MarriageResultDetailActivity.class)
						.putExtra("zid", data.get(position).get("zid").toString())
						.putExtra("img", data.get(position).get("img").toString());
				startActivity(i);
			}
		});
	}

	/**
	 * 打招呼
	 * 
	 * @param uid
	 */
	private void greet(String uid) {
		// Sends the stored mobile and password, read through the base class's getPreferences, and
		// names the target user as f_uid.
		HashMap<String, String> params1 = new HashMap<String, String>();
		params1.put("f_uid", uid);
		params1.put("username", getPreferences("mobile"));
		params1.put("password", getPreferences("password"));
		aq.ajax(APPContext.raldanexURL + "add_friend", params1, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						try {
							// object is null when the request fails, so it is checked before
							// the status is read.
							if (object == null) {
								return;
							}
							Log.e("daaff", object.toString());
							if (object.getString("status").equals("1")) {
								showToatWithLong("请求已发送");
							} else {
								// For any status other than "1", the server's message text is
								// shown.
								showToatWithLong(object.get("message")
										.toString());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * 
	 * @Description: 获取数据
	 */
	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", false);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sex", getIntent().getStringExtra("type"));
		Log.e("daaa", params.toString());
		aq.ajax(APPContext.raldanexURL + "zhneghun_search", params,
				JSONObject.class,
				new activity_manwoman.ActivityCommunicateListCallback());
	}

	/**
	 * 
	 * @Description: 列表网络请求回调
	 */
	public class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			// The dialog is closed first, so it disappears on every outcome, including an error
			// response.
			dimissProgressDialog();
			super.callback(url, object, status);
			try {
				if (object == null) {
					showToatWithLong("加载错误");
					return;
				}
				Log.e("object", object.toString());
				if (object.getString("status").equals("1")) {
					Log.e("object", object.toString());
					JSONArray list = object.getJSONArray("list");
					// Each row's listed keys are copied as strings. A missing key makes get throw
					// JSONException, which ends the loop, keeps the rows already in data and skips
					// the refresh below.
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("shengao", obj.get("shengao").toString());
						map.put("sex", obj.get("sex").toString());
						map.put("age", obj.get("age").toString());
						map.put("uid", obj.get("uid").toString());
						map.put("name", obj.get("name").toString());
						map.put("img", obj.get("img").toString());
						map.put("zid", obj.get("zid").toString());
						map.put("education", obj.get("education").toString());
						map.put("city", obj.get("city").toString());
						data.add(map);
					}
					// Rows are appended to data and never cleared, so the empty toast shows only
					// when no rows have been added at all.
					if (data.size()!=0) {
						adapter.notifyDataSetChanged();
					} else {
						showToatWithShort("亲，没有找到合适的人哦！");
					}

				} else {
					showToatWithLong("加载错误");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

}
