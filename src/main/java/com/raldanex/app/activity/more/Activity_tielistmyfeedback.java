/*
 * Lists the posts the current user has replied to and opens one on tap. initUI prepares the empty
 * data list, requests huifu_list with the stored uid and sets the item click handler. The callback
 * later turns each returned entry into a map, appends it to data and attaches a new adapter over
 * data. Tapping a row starts Activity_postdetail with that row's tid.
 */
package com.raldanex.app.activity.more;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.community.Activity_postdetail;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的回复的帖子列表
 * 
 */
public class Activity_tielistmyfeedback extends MyBaseActivity {

	PullToRefreshListView mylist;
	String qid;
	public static Handler handler;
	/**
	 * Row maps with keys tie_tid, tie_title, huifu_body and addtime, filled only by the getdate
	 * callback.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private TextView tv_title, tv_communityowner;
	private CommantsAd<HashMap<String, Object>> ad;

	@Override
	public void undateUI(Message msg) {

	}

	// 获得数据
	private void getdate() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", getPreferences("uid"));
		aq.ajax(APPContext.raldanexURL + "huifu_list", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						try {
							// object is null when the request fails, so there is nothing to show.
							if (object == null) {
								return;
							}
							LogInfo("ddddd", object.toString());
							// A response without "list", or an entry missing any of the four keys,
							// throws JSONException here or below. Rows already appended stay in
							// data, but the adapter setup is skipped, so nothing is shown.
							JSONArray list = object.getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								JSONObject listob = list.getJSONObject(i);
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put("tie_tid", listob.get("tid"));
								map.put("tie_title", listob.get("title"));
								map.put("huifu_body", listob.get("body"));
								map.put("addtime", listob.get("addtime"));
								data.add(map);
							}
							// A new adapter is made on each response and bound to the same data
							// list that the loop above appends to.
							ad = new CommantsAd<HashMap<String, Object>>(context,
									R.layout.myfeedbacktie, data) {

								@Override
								public void convert(PublicViewholder holdehelper,
										HashMap<String, Object> item) {
									// Each value is turned into text with toString, so a JSON null
									// shows as "null".
									holdehelper
											.text(R.id.tv_huifubody,
													item.get("huifu_body")
															.toString())
											.text(R.id.tv_tietitle,
													item.get("tie_title")
															.toString())
											.text(R.id.tv_addtime,
													item.get("addtime")
															.toString());
								}
							};
					mylist.setAdapter(ad);
					ad.notifyDataSetChanged();

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_postlist);
		setTitle("我的回复");
		hidesearchicon();
		aq.id(R.id.lititle).visibility(View.GONE);
		qid = getIntent().getStringExtra("qid");
		mylist = (PullToRefreshListView) findViewById(R.id.list_post);
		data = new ArrayList<HashMap<String, Object>>();
		tv_title = (TextView) findViewById(R.id.tv_title);
		getdate();
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tie_tid stored for the tapped row is passed on under the key "tid".
				Intent intent = new Intent(Activity_tielistmyfeedback.this,
						Activity_postdetail.class);
				intent.putExtra("tid",
						((HashMap<String, Object>) parent
								.getItemAtPosition(position)).get("tie_tid")
								.toString());
				startActivity(intent);
			}
		});

	}

	@Override
	public void regUIEvent() {

	}

}
