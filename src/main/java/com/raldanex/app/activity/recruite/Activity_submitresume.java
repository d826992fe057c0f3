/*
 * Lists the signed-in user's resumes so one can be chosen and submitted for a job, deleted by
 * swiping, or published anew. initUI reads the job id "zid" from the intent, binds an adapter over
 * receiveplacedata and calls getreceiveplace, which appends rows from the user_job endpoint.
 * Checking a row's box stores that resume's jid, and recruit then posts zid and jid to
 * job_yingpin. A swipe delete posts to del_job; on success it sends what=1 to the static handler,
 * which clears the list and fetches it again.
 */
package com.raldanex.app.activity.recruite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.more.Activity_publishresume;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;
import com.raldanex.swipemenulistview.SwipeMenu;
import com.raldanex.swipemenulistview.SwipeMenuCreator;
import com.raldanex.swipemenulistview.SwipeMenuItem;
import com.raldanex.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_submitresume extends MyBaseActivity {
	private SwipeMenuListView relist;

	private ArrayList<Map<String, Object>> receiveplacedata;
	private CommantsAd<Map<String, Object>> ad;
	/**
	 * jid holds the last resume whose box became checked, and it stays null until a box is
	 * checked; zid is null when the intent has no "zid" extra.
	 */
	private String jid, zid;
	/**
	 * handler is static and replaced on every initUI, so deletResume posts through the handler of
	 * the most recently initialised screen.
	 */
	public static Handler handler, myhandler;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_resumelist);
		setTitle("我的简历");
		zid = getIntent().getStringExtra("zid");
		hidesearchicon();
		showRightText("编辑");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				startActivityByClass(Activity_publishresume.class);
			}
		});

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// The list is cleared before refetching because getreceiveplace only appends;
				// without the clear every row would appear twice.
				if (msg.what == 1) {
					receiveplacedata.clear();
					getreceiveplace();
				}
			}

		};
		receiveplacedata = new ArrayList<Map<String, Object>>();
		relist = (SwipeMenuListView) findViewById(R.id.list_recieveplace);
		relist.setAdapter(ad = new CommantsAd<Map<String, Object>>(this,
				R.layout.itemmyresumelist, receiveplacedata) {
			// mpo records adapter positions whose box is checked, so recycled row views get the
			// right state back.
			List<Integer> mpo = new ArrayList<Integer>();

			@Override
			public void convert(final PublicViewholder holdehelper,
					final Map<String, Object> item) {
				holdehelper.text(R.id.tv_name, item.get("title").toString())
						.text(R.id.tv_fenlei, item.get("fenlei").toString())
						.text(R.id.tv_type, item.get("type").toString());
				final CheckBox cb_check = (CheckBox) holdehelper
						.getView(R.id.chb_default);
				// The old listener is removed before setChecked, so restoring state on a recycled
				// view cannot fire the previous item's listener and overwrite jid.
				cb_check.setOnCheckedChangeListener(null);
				cb_check.setChecked(false);
				if (mpo.contains(holdehelper.getMposition())) {
					cb_check.setChecked(true);
				}
				cb_check.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (cb_check.isChecked()) {
							mpo.add(holdehelper.getMposition());
						} else {
							// Integer.valueOf makes this remove the value, not the element at that
							// index, which remove(int) would do.
							mpo.remove(Integer.valueOf(holdehelper
									.getMposition()));
						}

					}

				});

				// This listener is attached after the state is restored, so it reacts only to
				// later changes. Checking several boxes leaves jid at the last one, and unchecking
				// does not clear it.
				cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							jid = item.get("jid").toString();
							showToatWithLong(jid);
						}
					}
				});

			}

		});
		getreceiveplace();
		relist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});
		// 创建菜单
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(com.lorlania.library.R.color.red);
				// set item width
				deleteItem.setWidth(dp2px(90));
				// set item title
				deleteItem.setTitle("删除");
				// set item title fontsize
				deleteItem.setTitleSize(14);
				// set item title font color
				deleteItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(deleteItem);
			}

		};
		// set creator
		relist.setMenuCreator(creator);
		relist.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The creator adds only one menu item, so index 0 is the delete button.
				switch (index) {
				case 0:
					// delete
					String jid = receiveplacedata.get(position).get("jid")
							.toString();
					deletResume(jid);
					break;
				default:
					break;
				}
			}
		});

	}

	/**
	 * Fetches the user's resumes using the uid stored in the "gds_raldanex" preferences, or "" if
	 * none is stored.
	 */
	private void getreceiveplace() {
		// The uid falls back to "" when the preferences hold none.
		showProgressDialog("提交数据，请稍候...", true);
		Map<String, Object> params = new HashMap<String, Object>();
		SharedPreferences sp = getSharedPreferences("gds_raldanex", MODE_PRIVATE);
		params.put("uid", sp.getString("uid", ""));
		aq.ajax(APPContext.raldanexURL + "user_job", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						// A null response leaves the list unchanged apart from closing the dialog.
						if (json == null) {
							return;
						}
						JSONObject ob = json;
						try {
							// getString throws when "status" is missing; the catch below then
							// leaves the list as it was.
							if (ob.getString("status").equals("1")) {
								JSONArray message = ob.getJSONArray("list");
								for (int i = 0; i < message.length(); i++) {
									Map<String, Object> map = new HashMap<String, Object>();
									JSONObject meobj = message.getJSONObject(i);
									// Values keep their raw JSON types, and convert later calls
									// toString on them. A missing key throws mid-loop, so earlier
									// rows stay in the list but notifyDataSetChanged is not
									// reached.
									map.put("jid", meobj.get("jid"));
									map.put("title", meobj.get("title"));
									map.put("fenlei", meobj.get("fenlei"));
									map.put("type", meobj.get("type"));
									receiveplacedata.add(map);
								}
								// A successful but empty list is handled the same way as a failed
								// status: both show the publish prompt.
								if (receiveplacedata.size() > 0) {
									ad.notifyDataSetChanged();
								} else {
									showWarning();
								}

							} else {
								showWarning();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void undateUI(Message msg) {

	}

	public void addnewplace(View view) {

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	private void showWarning() {
		// The positive button opens Activity_publishresume, and the negative button only closes
		// the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("还没有简历，请先发布简历");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Activity_submitresume.this,
								Activity_publishresume.class);
						startActivity(intent);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();

	}

	@Override
	public void regUIEvent() {

	}

	public void recruit(View view) {
		// jid is sent as it stands, so it is null if no box has been checked yet.
		submitresume(jid);
	}

	private int dp2px(int dp) {
		// applyDimension multiplies by the display density and the cast truncates; 90dp at density
		// 2.0 gives 180px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	private void deletResume(String jid) {
		showProgressDialog("正在删除简历，请稍候...", true);
		Map<String, Object> params = new HashMap<String, Object>();
		SharedPreferences sp = getSharedPreferences("gds_raldanex", MODE_PRIVATE);
		params.put("uid", sp.getString("uid", ""));
		params.put("jid", jid);
		aq.ajax(APPContext.raldanexURL + "del_job", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						try {
							// The null check comes first, so a failed request shows the failure
							// toast instead of throwing.
							if (json != null && json.getString("status").equals("1")) {
								showToatWithLong(json.getString("message"));
								Message msg = new Message();
								msg.what = 1;
								// Reloading through the handler runs its clear-then-fetch sequence
								// after the server confirms the delete.
								handler.sendMessage(msg);
							} else {
								showToatWithLong("修改失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void submitresume(String jid) {
		showProgressDialog("正在删除简历，请稍候...", true);
		Map<String, Object> params = new HashMap<String, Object>();
		// zid and jid go to the server as they stand, even when null, and the list is not reloaded
		// afterwards.
		params.put("zid", zid);
		params.put("jid", jid);
		aq.ajax(APPContext.raldanexURL + "job_yingpin", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						try {
							if (json != null && json.getString("status").equals("1")) {
								showToatWithLong(json.getString("message"));
							} else {
								showToatWithLong("提交失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
