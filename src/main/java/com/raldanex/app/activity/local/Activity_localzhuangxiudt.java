/*
 * Shows the detail of one entry named by the "bid" extra, along with a grid of recommended
 * entries, and offers call, SMS, route and web detail actions. initUI sends two requests.
 * get_lat_lng stores the entry's coordinates in latss and lngss. bendi_info fills the detail
 * fields, appends recommended rows to tuijian and posts message 1 to handler, which copies those
 * fields into the text views. A location lookup stores the device position in latitude and
 * longitude, and tomap sends these along with the entry's coordinates to RouteDemo.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.easemob.applib.utils.BaiduLocation;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;
import com.raldanex.webview.tuwen_webview;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_localzhuangxiudt extends MyBaseActivity {
	private MyGridView myGrid;
	private TextView tv_type, tv_price, tv_name;
	private TextView tv_address;
	private TextView tv_describe;
	private TextView tv_phonenumber;
	private ImageView img_zhuangxiuitem;
	private CommantsAd tuijianad;
	/**
	 * Overwritten from the intent in initUI; it is null if the extra is missing.
	 */
	String bid = "";
	/**
	 * Recommended rows, each holding a bid, title and img. The grid adapter reads this same list,
	 * and the bendi_info reply appends to it.
	 */
	ArrayList<HashMap<String, Object>> tuijian = new ArrayList<HashMap<String, Object>>();
	/**
	 * The entry's coordinates from get_lat_lng. They stay null until a reply with status "1"
	 * arrives, and tomap checks them.
	 */
	private String latss;
	private String lngss;
	private TextView tv_marketprice;
	private LinearLayout nonetLayout;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_localzhuangxiudt);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {// 判断网络是否可用
			nonetLayout.setVisibility(1);
		}
		loadjw();
		setTitle("详情");
		myGrid = (MyGridView) findViewById(R.id.myGrid);
		hidesearchicon();
		showRightText("发布");
		tv_type = (TextView) findViewById(R.id.tv_type);

		img_zhuangxiuitem = getImageView(R.id.img_zhuanxiuitem);
		tv_price = (TextView) findViewById(R.id.tv_price);

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_describe = (TextView) findViewById(R.id.tv_describe);
		tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
		bid = getIntent().getStringExtra("bid");
		myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens this same screen again for the tapped recommendation's bid.
				startActivity(getIntent(Activity_localzhuangxiudt.class)
						.putExtra("bid",
								tuijian.get(position).get("bid").toString()));

			}

		});
		tuijianad = new CommantsAd<HashMap<String, Object>>(this,
				R.layout.localentertainmentitem, tuijian) {
			@Override
			public void convert(PublicViewholder holdehelper,
					final HashMap<String, Object> item) {
				// The item values come from optString, so toString is called on strings.
				holdehelper.text(R.id.tv_title, item.get("title").toString())
						.loadImageView(R.id.img_name,
								item.get("img").toString());

			};
		};
		myGrid.setAdapter(tuijianad);
		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the web detail with the entry's bid as gid and type "3".
				startActivity(getIntent(tuwen_webview.class).putExtra("gid",
						bid).putExtra("type","3"));

			}
		});
		getdate();
		// getdate's callback posts to this field, so it must hold a Handler by the time a reply
		// arrives.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Only message 1 is handled. It copies the fields set by the bendi_info reply into
				// the views.
				switch (msg.what) {
				case 1:
					tv_name.setText(name);
					tv_address.setText(address);
					tv_price.setText(price);
					tv_describe.setText(body);
					tv_type.setText(type1);
					tv_phonenumber.setText(phonenumber);
					break;

				}
			}
		};
		BaiduLocation.location(this, new BaiduLocation.OnLocation() {
			@Override
			public void onStart() {

			}

			@Override
			public void onResult(final BDLocation location,
					LocationClient locationClient) {
				// These stay null until a location result arrives. Until then, tomap sends the
				// text "null" for the end point.
				latitude = location.getLatitude();
				longitude = location.getLongitude();

			}
		});
	}

	String market_price, price, name, body, address, type, type1, phonenumber;
	private Double latitude, longitude;

	/**
	 * Reads the bid straight from the intent because it runs before the bid field is set. It sends
	 * it as pid with type "1".
	 */
	public void loadjw() {
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("pid", getIntent().getStringExtra("bid"));
		params1.put("type", "1");
		aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						// object is null when the request fails.
						if (object != null && "1".equals(object.optString("status"))) {
							JSONObject obj = object.optJSONObject("list");
							latss = obj.optString("lat");
							lngss = obj.optString("lng");
						}
					}
				});

	}

	public void shuaxin(View view) {
		initUI();
	}

	private Handler handler;

	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bid", bid);
		aq.ajax(APPContext.raldanexURL + "bendi_info", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						// object is null when the request failed.
						if (object == null) {
							return;
						}
						Log.e("数据++++", object.toString());
						try {
							// optString yields "" for a missing key, so each field is a non-null
							// string after a reply.
							market_price = object.optString("mark_price");
							price = object.optString("shop_price");
							name = object.optString("title");
							body = object.optString("body");
							aq.id(R.id.tv_connectperson).text(
									object.optString("name"));
							aq.id(R.id.tv_phonenumber).text(
									object.optString("tel"));
							address = object.optString("address");
							type = object.optString("type");
							type1 = object.optString("type1");
							phonenumber = object.optString("tel");
							// getString throws when "img" is missing. The catch then skips the
							// grid update and the message, while the fields already set keep their
							// values.
							ImageUtils.loadImageByURL(
									object.getString("img"),
									img_zhuangxiuitem, 550, 250, context);
							JSONArray tuijian_list = object
									.optJSONArray("tuijian_list");
							// optJSONArray returns null when "tuijian_list" is missing, in which
							// case the loop is skipped.
							for (int i = 0; tuijian_list != null && i < tuijian_list.length(); i++) {
								JSONObject object2 = tuijian_list
										.optJSONObject(i);
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put("bid", object2.optString("bid"));
								map.put("title", object2.optString("title"));
								map.put("img", object2.optString("img"));
								tuijian.add(map);
							}
							tuijianad.notifyDataSetChanged();
							// Message 1 makes handler write the fields into the text views.
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	/**
	 * The route starts at the entry's coordinates and ends at the device position, with a fixed
	 * city and place name. Only the entry's coordinates are checked before starting RouteDemo.
	 */
	public void tomap(View view) {
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", lngss);
		mapdata.put("end_lat", latitude + "");
		mapdata.put("end_lng", longitude + "");
		mapdata.put("hospitalname", "武大科技园");
		if (lngss != null && latss != null) {
			Intent intent = new Intent(this, RouteDemo.class).putExtra("point",
					mapdata);
			startActivity(intent);
		} else {
			showToatWithShort("未获取到相关位置！");
		}

	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void makePhonecall(View view) {
		// Only an empty string is caught here; optString yields one when the reply has no tel.
		if ("".equals(phonenumber)) {
			showToatWithShort("暂无号码！");
			return;
		}
		// ACTION_CALL places the call directly rather than opening the dialer.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phonenumber));
		startActivity(intent);
	}

	@Override
	public void sendMsg(View view) {
		if ("".equals(phonenumber)) {
			showToatWithShort("暂无号码！");
			return;
		}
		// smsto opens a new message addressed to the number.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
				+ phonenumber));
		startActivity(intent);
	}

}
