/*
 * Detail screen for one second-hand listing, identified by the eid intent extra and labelled with
 * the feilei extra. initUI builds the view and starts three requests: loadjw fetches the listing's
 * coordinates from get_lat_lng and asks BaiduLocation for the device position, and getdate and
 * loadcai both send eid to ershou_info. getdate's callback fills the text views and stores uid and
 * img for chat and sharing. It also turns photo_list into pager images through loadimg and turns
 * the cai array into rows of data for the Adphone list that regUIEvent binds. tomap later combines
 * the stored server and device coordinates into a route request.
 */
package com.ralrira.raldanex.activity.secondmarket;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.easemob.applib.utils.BaiduLocation;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.adpter.Adphone;
import com.raldanex.app.activity.shared.CustomShareBoard;
import com.raldanex.app.adapter.caiAdapter;
import com.raldanex.utils.ChatUtil;
import com.raldanex.webview.tuwen_webview;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activityphonedt extends MyBaseActivity {
 
	private MyListView listview;
	private ViewPagerLoading iv_phonedt_img;
	/**
	 * Filled by loadcai from the cai array with keys img, title, price, address and eid; it
	 * reaches the screen only through ad, which is notified when non-null.
	 */
	private ArrayList<HashMap<String, Object>> cailist = new ArrayList<HashMap<String, Object>>();
	private caiAdapter ad;
	/**
	 * Recommended rows for the Adphone list, keyed pdname, quality, price, img, mobile and eid,
	 * the same keys Activityshoujilist gives its rows.
	 */
	private ArrayList<HashMap<String, String>> data;
	private Adphone adphone;
	/**
	 * uid and img come from getdate's response and stay null until it arrives; the chat button and
	 * the share board read them.
	 */
	private String uid;
	private String feilei="";
	private String img;
	/**
	 * Photo URLs taken from photo_list, and the ImageViews loadimg builds from them, one view per
	 * URL.
	 */
	ArrayList<String> piclist = new ArrayList<String>();
	ArrayList<View> images = new ArrayList<View>();
	private LinearLayout nonetLayout;
	private String eid;
	private ImageView img_map;
	private RelativeLayout relative_es;
	private ImageView img_fx;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_phonedt);
		eid = getIntent().getStringExtra("eid");
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// Only the offline layout is shown here; the requests below are still sent.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}
		feilei=getIntent().getStringExtra("feilei");
		setTitle(feilei+"详情");
		loadjw();
		loadcai();
		img_map=(ImageView) findViewById(R.id.img_map);
		img_fx=(ImageView) findViewById(R.id.img_fx);
		relative_es=(RelativeLayout) findViewById(R.id.relative_es);
		lunbotu(relative_es);
		// The map button is hidden when feilei is "汽车"; for any other category it keeps its layout
		// visibility.
		if("汽车".equals(feilei)){
			img_map.setVisibility(View.GONE);
		}
		hideRightImg();
		aq.id(R.id.ll_huanxin_chat).visibility(View.VISIBLE).clicked(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ChatUtil.StartChat(Activityphonedt.this, uid,
								"临时会话", img);
					}
				});
		iv_phonedt_img = (ViewPagerLoading) findViewById(R.id.iv_phonedt_img);
		listview = (MyListView) findViewById(R.id.lv_phonedt_tuijian);
		// A fresh list on each run, so when shuaxin re-runs initUI the recommendations start empty
		// before regUIEvent binds a new adapter to them.
		data = new ArrayList<HashMap<String, String>>();
		// getdate's callback calls adphone, which regUIEvent creates, so regUIEvent must have run
		// before a response with recommendations arrives.
		getdate();
		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The web page is addressed by gid, set to this listing's eid, and the fixed type
				// 8.
				startActivity(getIntent(tuwen_webview.class)
						.putExtra("gid", eid).putExtra("type", "8"));
			}
		});
	}

	private LocationClient locations;
	/**
	 * Device position from BaiduLocation; null until onResult runs.
	 */
	private Double latitude;
	private Double longitude;
	private String title;
	public void loadjw() {
		Map<String, Object> params1 = new HashMap<String, Object>();			
		params1.put("pid", getIntent().getStringExtra("eid"));
		params1.put("type","1");
		Log.e("ddhhhhddd", String.valueOf(params1.get("pid")));
		// The location result arrives asynchronously and only stores its values; nothing waits for
		// it before tomap can be used.
		BaiduLocation.location(this, new BaiduLocation.OnLocation() {
			@Override
			public void onStart() {
				
			}
			@Override
			public void onResult(BDLocation location, LocationClient locationClient) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				locations = locationClient;
			}
		});
		// latss and lngss are set only when status is 1; otherwise they stay null and tomap shows
		// a toast instead of routing.
		aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						if (object != null && "1".equals(object.optString("status"))) {
							JSONObject obj = object.optJSONObject("list");
							latss = obj.optString("lat");
							lngss = obj.optString("lng");

						}
					}
				});
	}

	private String latss;
	private String lngss;
	private String address;
	private String img1;

	/**
	 * Routes from the listing's server coordinates (start) to the device position (end); the city
	 * and destination name are fixed strings. Only the server pair is checked, so without a device
	 * fix RouteDemo still opens, with end values of "null".
	 */
	public void tomap(View view){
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

	/**
	 * Retry handler: rebuilds the screen by running initUI and regUIEvent again, which sets the
	 * content view again and resends every request.
	 */
	public void shuaxin(View view) {
		initUI();
		regUIEvent();
	}

	@Override
	public void regUIEvent() {
		adphone = new Adphone(context, data);
		listview.setAdapter(adphone);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens a new detail screen for the tapped recommendation with the same feilei,
				// and finishes this one so Back does not return to it.
				startActivity(new Intent(Activityphonedt.this,Activityphonedt.class).putExtra("eid", data.get(position).get("eid")).putExtra("feilei", feilei));
				finish();
			}
		});
		img_fx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Share payload: Flag 1, the shown title, a text joining address, phone and
				// contact name read from the views, and img as the picture; before getdate fills
				// the views these texts are empty.
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Flag", "1");
				map.put("title",
						aq.id(R.id.tv_phonedt_title).getText().toString());
				map.put("contentString", "地址"
						+ aq.id(R.id.tv_phonedt_address).getText() + ";电话"
						+ aq.id(R.id.tv_phonedt_phone).getText().toString()
						+ "联系人"
						+ aq.id(R.id.tv_phonedt_phone_people).getText().toString());
				map.put("map", img);
				LogInfo("分享内容", "" + map.toString());
				CustomShareBoard shareBoard = new CustomShareBoard(
						Activityphonedt.this, map);
				shareBoard.showAtLocation(getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
			}
		});
	}

	private void getdate() {
		// The callbacks of loadjw and loadcai also dismiss the dialog, so it can close when either
		// of them responds first.
		showProgressDialog("正在加载数据", true);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("eid", eid);
		aq.ajax(APPContext.raldanexURL + "ershou_info", map,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						// Any HTTP code other than 200 only shows a toast; nothing is cleared or
						// refilled.
						if (status.getCode() != 200) {
							showToatWithShort("服务器无响应");
						} else {
							Log.e("sdsdds", json.toString());
							if (json.optString("status").equals("1")) {
								// optString gives an empty string for any missing field, so absent
								// values show as blank text.
								uid=json.optString("uid");
								img=json.optString("img");
								aq.id(R.id.tv_phonedt_title).text(
										json.optString("title"));
								title=json.optString("title");
								aq.id(R.id.tv_phonedt_price).text(
										json.optString("price"));
								aq.id(R.id.tv_phonedt_miaoshu).text(json.optString("body"));
								aq.id(R.id.tv_phonedt_phone).text(json.optString("mobile"));
								aq.id(R.id.tv_phonedt_phone_people).text(json.optString("name"));
								aq.id(R.id.tv_phonedt_address).text(json.optString("address"));
								address=json.optString("address");
								aq.id(R.id.tv_phonedt_laiyuan).text(json.optString("laiyuan"));
								aq.id(R.id.tv_phonedt_title).text(json.optString("title"));
								aq.id(R.id.tv_connectperson).text("联系人  "+json.optString("name"));
								aq.id(R.id.tv_phonenumber).text("电  话  "+json.optString("mobile"));
								tel=json.optString("mobile");
								JSONArray array = json
										.optJSONArray("photo_list");
								// Photo paths are appended to piclist in order; loadimg then
								// builds one pager page per path.
								for (int i = 0; i < array.length(); i++) {
									JSONObject jsonObject = array
											.optJSONObject(i);
									piclist.add(jsonObject.optString("path"));
								}
								loadimg();
								JSONArray jsonArray=json.optJSONArray("cai");
								// Each cai entry becomes a row, with title mapped to pdname and
								// fu_title to quality.
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject  = jsonArray.optJSONObject(i);
									HashMap<String, String> map=new HashMap<String, String>();
									map.put("pdname", jsonObject.optString("title"));
									map.put("quality", jsonObject.optString("fu_title"));
									map.put("price", jsonObject.optString("price"));
									map.put("img", jsonObject.optString("img"));
									map.put("mobile", jsonObject.optString("mobile"));
									map.put("eid", jsonObject.optString("eid"));
									data.add(map);
								}
								LogInfo("12121", "" + jsonArray);
								// The adapter is notified only when rows exist; an empty cai
								// leaves it untouched.
								if (data.size() > 0) {
									adphone.notifyDataSetChanged();
								}
							}
						}
					}
				});
	}

	private void loadcai() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("eid", eid);
		Log.e("AAAA",  map.toString());
		aq.ajax(APPContext.raldanexURL + "ershou_info", map,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						if (status.getCode() != 200) {
							showToatWithShort("服务器无响应");
						} else {
							Log.e("sdsdds", json.toString());
							if (json.optString("status").equals("1")) {
								// The cai array is read only when the response also has a
								// tuijian_list key; otherwise cailist stays as it is.
								if(json.has("tuijian_list")){
									JSONArray obj = json
											.optJSONArray("cai");
									Log.e("daasdf", obj.toString());
									for (int i = 0; i < obj.length(); i++){
										HashMap<String, Object> map = new HashMap<String, Object>();
										JSONObject obj1 = obj.optJSONObject(i);
										map.put("img", obj1.optString("img"));
										map.put("title", obj1.optString("title"));
										map.put("price", obj1.optString("price"));
										map.put("address", obj1.optString("address"));
										map.put("eid", obj1.optString("eid"));
										cailist.add(map);
										Log.e("daasdf111", cailist.toString());
									}
								 if (ad != null) {
									ad.notifyDataSetChanged();
								 }
								}
							}
						}
					}
				});
	}

	private void loadimg() {
		// piclist is copied into an array first; each URL then gets its own ImageView, and all of
		// them share one MATCH_PARENT layout-params object.
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < adv.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Picasso resizes each image to 540x270 before the centre crop; empty_photo shows
			// while loading and when loading fails.
			Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270)
					.placeholder(R.drawable.empty_photo)// 占位图
					.error(R.drawable.empty_photo).into(img);
			images.add(img);
		}
		// The pager callbacks are empty, so page changes trigger nothing here.
		iv_phonedt_img.setViews(images, new ViewPagerLoading.Callback() {

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int status) {

			}
		});
	}
}
