/*
 * Loads the user's delivery addresses from the server into a pull-to-refresh list, and lets the
 * user pick a default address or delete one. getreceiveplace posts the stored username and
 * password to member_address and appends one map per entry to receiveplacedata. For each entry
 * flagged as default, it also saves that entry's aid, name and tel to preferences. Choosing a
 * default through the adapter callback updates the flags and preferences locally, then xiugaiadds
 * posts set_address and, on success, sends what=1 to HuKuanactivity.handler. A successful
 * address_delete, or a what=1 message to this class's static handler, clears the list and loads it
 * again.
 */
package com.raldanex.app.activity.more;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.inface.DelateCallBack;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.RecievielistAd;
import com.raldanex.app.activity.index.HuKuanactivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * my收货地址管理界面
 * */
public class Activity_myaddress extends MyBaseActivity {

	private PullToRefreshListView relist;
	/**
	 * Backing list shared with the adapter. Each load only appends to it, so every reload path
	 * clears it first.
	 */
	private ArrayList<Map<String, Object>> receiveplacedata;
	/**
	 * Static so code outside this activity can send it messages. It is replaced each time initUI
	 * runs and acts only on what == 1.
	 */
	public static Handler handler;
	/**
	 * Stays null until a load returns at least one address.
	 */
	private RecievielistAd ad;
	/**
	 * Reassigned to a fresh map for each parsed row, so rows already added to the list are not
	 * overwritten.
	 */
	Map<String, Object> map;
	/**
	 * After a load it holds the aid of the last row in the response, not the aid of the default
	 * row.
	 */
	private String aid;
	private String defaul;

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * 获取收货地址列表
	 */
	private void getreceiveplace() {

		showProgressDialog("提交数据，请稍候...", true);
		Map<String, Object> params = new HashMap<String, Object>();
		// Credentials come from the gds_raldanex preferences and default to empty strings when
		// none are stored.
		params.put("username", getSharedPreferences("gds_raldanex",
				MODE_PRIVATE).getString("uname", ""));
		params.put("password", getSharedPreferences("gds_raldanex",
				MODE_PRIVATE).getString("password", ""));
		aq.ajax(APPContext.raldanexURL + "member_address",

		params, JSONObject.class,

		new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// The dialog is dismissed before any check, so it closes on every response,
				// including failed ones.
				dimissProgressDialog();
				JSONObject ob = json;
				// A request that returns no JSON leaves the list as it was.
				if (ob == null)
					return;
				Log.e("myrecieveplace------", ob.toString());
				try {
					// Any status other than "1" returns here and leaves the list unchanged.
					if (!ob.getString("status").equals("1"))
						return;
					JSONArray message = ob.getJSONArray("list");
					for (int i = 0; i < message.length(); i++) {
						map = new HashMap<String, Object>();
						JSONObject meobj = message.getJSONObject(i);
						map.put("aid", meobj.get("aid"));
						aid = meobj.get("aid").toString();
						map.put("uid", meobj.get("uid"));
						map.put("tel", meobj.get("tel"));
						map.put("name", meobj.get("name"));
						map.put("address", meobj.getString("address"));
						map.put("defaul", meobj.getString("defaul"));
						receiveplacedata.add(map);
						// Only rows flagged "1" update the stored aid, name and tel. If several
						// rows are flagged, the last one's values remain.
						if (meobj.getString("defaul").equals("1")) {
							savePreferences("aid", meobj.get("aid").toString());
							savePreferences("name", meobj.get("name").toString());
							savePreferences("tel", meobj.get("tel").toString());
						}
					}
					if (receiveplacedata.size() > 0) {
						// A new adapter is built on every load that returns rows, and each one is
						// wired to the same callback below.
						ad = new RecievielistAd(Activity_myaddress.this,
								receiveplacedata, new DelateCallBack() {

									@Override
									public void call(int position) {
										// Marks the tapped row as default and every other row as
										// not default. For example, three rows with position 1 end
										// as 0, 1, 0.
										for (int i = 0; i < receiveplacedata
												.size(); i++) {
											if (i == position) {
												receiveplacedata
														.get(position).put(
																"defaul", "1");
												savePreferences(
														"name",
														receiveplacedata
																.get(position)
																.get("name")
																.toString());
												savePreferences(
														"gx_address",
														receiveplacedata
																.get(position)
																.get("address")
																.toString());
												// The server request starts after the local flags
												// and preferences have already changed, and a failed
												// request does not roll them back.
												xiugaiadds(receiveplacedata
														.get(position)
														.get("aid").toString());
											} else
												receiveplacedata.get(i).put(
														"defaul", "0");
										}
										ad.notifyDataSetChanged();

									}

									@Override
									public void delate(int position) {
										delatead(position);
									}
								});
						relist.setAdapter(ad);
					}
					// the adapter is only created once the list has entries
					if (ad != null)
						ad.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	public void addnewplace(View view) {

	}

	private void delatead(final int position) {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		// position indexes receiveplacedata directly, so it must be a valid index into the current
		// list.
		params.put("aid", receiveplacedata.get(position).get("aid"));
		Log.e("msgaa", params.toString());
		aq.ajax(APPContext.raldanexURL + "address_delete", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						if (object == null)
							return;
						Log.d("msgaa", object.toString());
						// optString returns an empty string when status is missing, which counts
						// as failure.
						if (object.optString("status").equals("1")) {
							showToatWithShort(object.optString("message"));
							// Cleared first because getreceiveplace only appends.
							receiveplacedata.clear();
							getreceiveplace();
						}
						// ad is already set here, since deletion is only offered through the
						// adapter.
						ad.notifyDataSetChanged();
					}
				});
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_recieveplacelist);
		setTitle("收货地址");
		hidesearchicon();
		showRightText("创建");
		this.setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivityByClass(Activity_addplace.class);

			}
		});
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					receiveplacedata.clear();
					getreceiveplace();
				}
			}

		};
		// Created after the handler but before the first load, whose callback appends to it.
		receiveplacedata = new ArrayList<Map<String, Object>>();
		relist = (PullToRefreshListView) findViewById(R.id.list_recieveplace);
		relist.setMode(PullToRefreshBase.Mode.BOTH);
		relist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		relist.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		relist.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		this.getreceiveplace();
		relist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void regUIEvent() {

	}

	private void xiugaiadds(String aids) {
		showProgressDialog("提交数据，请稍候...", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", getSharedPreferences("gds_raldanex",
				MODE_PRIVATE).getString("uname", ""));
		params.put("password", getSharedPreferences("gds_raldanex",
				MODE_PRIVATE).getString("password", ""));
		// aids names the address to make default, and the stored credentials are sent with it.
		params.put("aid", aids);
		Log.e("my", "aid=" + aids);
		aq.ajax(APPContext.raldanexURL + "set_address",

		params, JSONObject.class,

		new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				dimissProgressDialog();
				JSONObject ob = json;
				if (ob == null)
					return;
				Log.e("myrecieveplace------", ob.toString());
				try {
					// On any other status, no toast is shown and no message is sent.
					if (!ob.getString("status").equals("1"))
						return;
					showToatWithShort("地址更改成功！");
					// Tells HuKuanactivity to refresh, when it has been opened.
					Message msg = new Message();
					msg.what = 1;
					if (HuKuanactivity.handler != null)
						HuKuanactivity.handler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}
}
