/*
 * Paged list of matchmaking profiles. When the intent's flage is "2", the caller supplies the
 * rows. Otherwise pages come from zhenghun_list, and ActivityCommunicateListCallback appends each
 * profile to data, which the adapter displays. Pull-down refresh, pull-up paging, the whole-city
 * button and the static handlermy all share page and params and request the list again. The
 * adapter's callback sends a friend request for a row's uid, and tapping a row opens the detail
 * screen with that row's zid and img.
 */
package com.raldanex.app.activity.friendsandmarrige;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.chat.activity.Marriage_Inquiry_Activity;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.MarriageResultAdapter;
import com.raldanex.app.activity.adpter.Userrechargecall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarriageResultActivity extends MyBaseActivity implements
		View.OnClickListener {

	/**
	 * Rows shown by the adapter, each holding name, shengao (height and sex joined), city,
	 * education, age, img, zid and uid. When flage is "2" this field is replaced by the list from
	 * the intent, so later appends go into that list.
	 */
	private ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	private PullToRefreshListView mListView;

	/**
	 * "2" means the caller passed the rows in the intent. Any other value, including null, starts
	 * a network load instead.
	 */
	private String flage;
	private LinearLayout layout_chazhao;
	private ArrayList<Map<String, Object>> list;
	private Intent intent;
	private TextView tv_whole_city_friends;

	/**
	 * 1-based page number, sent as a string under the key page. Pull-up increments it and every
	 * reload resets it to 1.
	 */
	int page = 1;
	private Map<String, Object> params;

	/**
	 * This handler is public and static, so code outside the activity can post what == 1 to it.
	 * initUI replaces it on each run, so it refers to the instance created most recently.
	 */
	public static Handler handlermy;

	/**
	 * Handles every page response. It stops the refresh indicator and the dialog first, so both
	 * close on success and on failure. It only appends rows and never clears data, so any page-1
	 * load must clear data before sending the request.
	 */
	public class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			mListView.onRefreshComplete();
			dimissProgressDialog();
			super.callback(url, object, status);
			if (object == null) {
				showToatWithLong("加载错误");
				return;
			}
			try {
				Log.e("aobject", object.toString());

				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {

						JSONObject obj = list.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("name", obj.get("name"));
						// Height and sex are merged into one display string; for example, shengao
						// 170 and sex 男 give "170/男".
						map.put("shengao",
								obj.get("shengao") + "/" + obj.getString("sex"));
						map.put("city", obj.get("city"));
						map.put("education", obj.get("education"));
						map.put("age", obj.get("age"));
						map.put("img", obj.get("img"));
						map.put("zid", obj.get("zid"));
						map.put("uid", obj.get("uid"));

						// Appending means pull-up pages build up: page 2's rows follow page 1's in
						// the same list.
						data.add(map);
					}
					ad.notifyDataSetChanged();
				} else {
					showToatWithLong("加载错误");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the page that params currently holds. The callback appends the result and dismisses
	 * the dialog shown here.
	 */
	private void getdate() {

		showProgressDialog("正在加载数据，请稍等", false);
		aq.ajax(APPContext.raldanexURL + "zhenghun_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	MarriageResultAdapter ad;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_marriage_result);
		intent = getIntent();
		setTitle("婚恋交友");
		intent = getIntent();
		tv_whole_city_friends = getTextView(R.id.tv_whole_city_friends);
		tv_whole_city_friends.setOnClickListener(this);
		mListView = (PullToRefreshListView) findViewById(R.id.list_result);
		layout_chazhao = getLinearLayout(R.id.layout_chazhao);
		flage = intent.getStringExtra("flage");

		// In this branch nothing is fetched on entry. The greet callback reads from list, which is
		// the same object that data now refers to.
		if ("2".equals(flage)) {
			list = (ArrayList<Map<String, Object>>) intent
					.getSerializableExtra("list");
			data = list;
			ad = new MarriageResultAdapter(MarriageResultActivity.this, list,
					new Userrechargecall() {
						@Override
						public void call(int position) {
							greet(list.get(position).get("uid").toString());
						}
					});
			mListView.setAdapter(ad);
			ad.notifyDataSetChanged();

			Log.e("list", list.toString());

		} else {
			// The request is asynchronous, so ad is assigned below before the callback can call
			// notifyDataSetChanged on it.
			getdate();

			ad = new MarriageResultAdapter(MarriageResultActivity.this, data,
					new Userrechargecall() {
						@Override
						public void call(int position) {
							greet(data.get(position).get("uid").toString());

						}
					});
			mListView.setAdapter(ad);
			ad.notifyDataSetChanged();

		}
		hidesearchicon();
		showRightText("发布");
		handlermy = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// A reload from page 1 clears data before calling getdate, so old rows do not mix
				// with the fresh first page.
				if (msg.what == 1) {
					page = 1;
					params.put("page", page + "");
					data.clear();
					getdate();
				}
			};
		};

		mListView.setAdapter(ad);

		params = new HashMap<String, Object>();
		params.put("page", page + "");
		// BOTH turns on both gestures: pull-down reloads page 1 and pull-up fetches the next page.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase refreshView) {
						page = 1;
						params.put("page", page + "");
						data.clear();
						// The list is emptied on screen right away, while the new first page is
						// still loading.
						ad.notifyDataSetChanged();
						showProgressDialog("正在加载数据，请稍等", true);

						aq.ajax(APPContext.raldanexURL + "zhenghun_list", params,
								JSONObject.class,
								new ActivityCommunicateListCallback());

					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						// The page number advances before the request is sent. For example, with
						// pages 1 and 2 shown, a pull-up sends page "3" and its rows are appended.
						page++;
						params.put("page", page + "");

						showProgressDialog("正在加载数据，请稍等", true);

						aq.ajax(APPContext.raldanexURL + "zhenghun_list", params,
								JSONObject.class,
								new ActivityCommunicateListCallback());

					}

				});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent(MarriageResultActivity.this,
						MarriageResultDetailActivity.class);
				// The pull-to-refresh list counts its header view as position 0, hence arg2 - 1;
				// tapping the first profile gives arg2 = 1 and reads data[0].
				intent.putExtra("zid", data.get(arg2 - 1).get("zid").toString());
				intent.putExtra("img", data.get(arg2 - 1).get("img").toString());
				startActivity(intent);
			}
		});

	}

	/**
	 * 加好友
	 * 
	 * @param uid
	 */

	private void greet(String uid) {
		// The friend request is sent with the mobile number and password stored in preferences. A
		// null response is dropped silently, status "1" shows a sent toast, and any other status
		// shows the server's message.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("f_uid", uid);
		params.put("username", getPreferences("mobile"));
		params.put("password", getPreferences("password"));
		aq.ajax(APPContext.raldanexURL + "add_friend", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						if (object == null) {
							return;
						}
						try {
							Log.e("daaff", object.toString());
							if (object.getString("status").equals("1")) {

								showToatWithLong("请求已发送");

							} else {
								showToatWithLong(object.get("message")
										.toString());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Takes a View, the signature a layout onClick attribute expects, and opens the publish
	 * screen.
	 */
	public void gotosearch(View view) {
		startActivityByClass(PublishInfoActivity.class);
	}

	@Override
	public void regUIEvent() {

		// Only the search row is registered here; tv_whole_city_friends was already bound in
		// initUI.
		layout_chazhao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;
		case R.id.layout_chazhao:
			Intent intent = new Intent(MarriageResultActivity.this,
					Marriage_Inquiry_Activity.class);
			startActivity(intent);

			break;
		case R.id.tv_whole_city_friends:

			// Same reset as pull-down refresh, but it goes through getdate, which shows the
			// loading dialog.
			page = 1;
			params.put("page", page + "");
			data.clear();
			ad.notifyDataSetChanged();
			getdate();
			break;
		}

	}
}
