/*
 * Friend-management screen that lists the friends handed over in the "data" extra. Each row offers
 * a remark-editing link and a swipe menu with a single delete item. initUI sets the layout, takes
 * the list and binds the adapter and swipe menu. Deleting posts the stored credentials and the
 * friend's uid to "del_friend". On success it sends what=1 to Activity_huanxinchatindex.handler
 * and closes the screen.
 */
package com.raldanex.app.activity_chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;
import com.raldanex.swipemenulistview.SwipeMenu;
import com.raldanex.swipemenulistview.SwipeMenuCreator;
import com.raldanex.swipemenulistview.SwipeMenuItem;
import com.raldanex.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_friendsmanage extends MyBaseActivity {
	CommantsAd<HashMap<String, Object>> ad;
	private SwipeMenuListView list;
	private ArrayList<HashMap<String, Object>> data;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_friendsmanage);
		setTitle("好友管理");
		data = new ArrayList<HashMap<String, Object>>();
		// Requires the intent extras to hold "data" as put by Activity_chatmain. The list
		// allocated on the line above is replaced here.
		data = (ArrayList<HashMap<String, Object>>) getIntent().getExtras().getSerializable("data");
		list = (SwipeMenuListView) findViewById(R.id.listview1);
		list.setAdapter(ad = new CommantsAd<HashMap<String, Object>>(this,
				R.layout.itemfriendsmanage, data) {
			@Override
			public void convert(PublicViewholder holdehelper,
					final HashMap<String, Object> item) {
				// Each row map must hold "f_uname" and "f_avatar", which Activity_chatmain always
				// fills.
				holdehelper.text(R.id.tv_name, item.get("f_uname").toString())
						.loadImageView(R.id.img_friends,
								item.get("f_avatar").toString());
				TextView tv_updatabeizhu = (TextView) holdehelper
						.getView(R.id.tv_updatabeizhu);
				tv_updatabeizhu.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(Activity_friendsmanage.this, Activity_updatebeizhu.class);
						i.putExtra("name", item.get("f_uname").toString());
						// The extra named "fid" carries the friend's f_uid, not the map's "fid"
						// entry.
						i.putExtra("fid", item.get("f_uid").toString());
						startActivity(i);
						// This screen closes once the remark editor opens, so going back from the
						// editor does not return here.
						finish();

					}
				});

			}
		});
		// Each row gets one red, 90dp-wide "删除" item. Being the only item, it arrives as index 0
		// in the click listener.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create delete item
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem.setBackground(com.lorlania.library.R.color.red);
				// set item width
				openItem.setWidth(dp2px(90));
				// set item title
				openItem.setTitle("删除");
				// set item title fontsize
				openItem.setTitleSize(14);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu

				menu.addMenuItem(openItem);
			}
		};
		list.setMenuCreator(creator);
		list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// index follows the order of addMenuItem calls, and only item 0 exists.
				switch (index) {
				case 0:
					String uid = data.get(position).get("f_uid").toString();
					deletFriends(uid);
					break;

				}

			}
		});

	}

	/**
	 * Credentials are read from the "gds_raldanex" preferences, with empty strings when they are
	 * missing.
	 */
	private void deletFriends(String uid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("username",
				getSharedPreferences("gds_raldanex",
						Context.MODE_PRIVATE)
						.getString("uname", ""));
		params.put("password",
				getSharedPreferences("gds_raldanex",
						Context.MODE_PRIVATE)
						.getString("password", ""));
		params.put("f_uid", uid);

		showProgressDialog("正在删除好友，请稍等", false);
		aq.ajax(
						APPContext.raldanexURL + "del_friend",
						params,
						JSONObject.class,
						new AjaxCallback<JSONObject>() {

							@Override
							public void callback(String url,
									JSONObject object,
									AjaxStatus status) {
								super.callback(url, object,
										status);

								try {
									// A null response or any status other than "1" takes the
									// failure toast. Success shows the server's message, tells the
									// chat index handler with what=1, and closes this screen.
									if (object != null && object.getString(
											"status")
											.equals("1")) {
										showToatWithLong(object.getString("message"));
										Message msg=new Message();
										msg.what=1;
										Activity_huanxinchatindex.handler.sendMessage(msg);
										finish();
									} else {
										showToatWithLong("删除失败");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

						});

	}
	/**
	 * Converts using the display density. For example, 90dp at density 2.0 gives 180px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
	/**
	 * Left empty: this screen registers no extra events.
	 */
	@Override
	public void regUIEvent() {
		
	}

	/**
	 * Left empty: this screen ignores handler messages.
	 */
	@Override
	public void undateUI(Message msg) {
		
		
	}
}
