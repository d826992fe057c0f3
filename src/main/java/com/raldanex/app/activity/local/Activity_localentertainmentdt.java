/*
 * Shows the detail page of one local-service entry, picked by the "bid" intent extra. initUI binds
 * the views, sets up the recommendation grid and click handlers, then calls getdate. getdate posts
 * the bid to the bendi_info endpoint, and its callback fills the texts, star image, banner pager
 * and recommendation rows. Fields such as tel, name, body, img, latss and lngss are set only by
 * these network callbacks, so the SMS, call, share and map handlers use whatever the last response
 * stored. regUIEvent uses img_fx and ll_call_phone_number, so it must run after initUI has bound
 * them.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.shared.CustomShareBoard;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;
import com.raldanex.app.view.Pinglunlist;
import com.raldanex.webview.tuwen_webview;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描    述：本地服务 详情
 */
public class Activity_localentertainmentdt extends MyBaseActivity {

	private MyGridView listView2;
	private SimpleAdapter simpleAdapter;
	private CommantsAd tuijianad;
	private ArrayList<HashMap<String, Object>> dataList;
	/**
	 * Backing list of the recommendation grid adapter; each row is a map with bid, img, title,
	 * shop_price and address, added by the bendi_info callback.
	 */
	private ArrayList<HashMap<String, Object>> datatuijian;
	private ArrayAdapter<String> arr_adapter;
	private Handler handler;
	private TextView tv_name,tv_address;
	private TextView tv_price;
	private ImageView img_score;
	private LinearLayout ll_sendmsg;
	
	private ImageView img_fx;
	
	/**
	 * name and body come from the response and later become the share title suffix and share
	 * content.
	 */
	String name,body,address,price;
	/**
	 * tel decides whether SMS and calling are allowed; img is handed to the share board under the
	 * key "map".
	 */
	private String tel,img;
	private TextView tv_describe;
	private RelativeLayout rl_xxyl;
	private ViewPagerLoading myviewpager;
	private TextView tv_score_fraction;
	private TextView tv_ordernumber;
	private TextView tv_judgesum;
	private LinearLayout ll_call_phone_number;
	private TextView tv_pinlunsum;
	/**
	 * Identifies the entry; it is sent to bendi_info and passed to the picture-text web view and
	 * the comment list.
	 */
	String bid="";
	String title;
	private String pinlunsum;
	private LinearLayout nonetLayout;
	
	/**
	 * Each call appends five empty maps to dataList and returns that same list, so repeated calls
	 * keep growing it.
	 */
	private List<? extends Map<String, ?>> getData() {
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}

	/**
	 * 得到控件对象
	 */
	@Override

	public void initUI() {
		setContentView(R.layout.activity_localentertainmentdt);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if(!NetUtil.CheckNetworkAvailable(this)){
			nonetLayout.setVisibility(1);
		}
		setTitle("详情");
		// Read again on every initUI run, so a refresh keeps using the extra from the launching
		// intent.
		bid = getIntent().getStringExtra("bid");//传过来的bid
		hidesearchicon();
		img_fx = (ImageView)findViewById(R.id.img_fx);
		ll_call_phone_number=getLinearLayout(R.id.ll_call_phone_number);
		ll_sendmsg=getLinearLayout(R.id.ll_sendmsg);
		img_fx.setVisibility(View.VISIBLE);
		tv_pinlunsum = (TextView)findViewById(R.id.tv_pinlunsum);
		rl_xxyl = (RelativeLayout)findViewById(R.id.rl_xxyl);
		lunbotu(rl_xxyl);
		myviewpager = (ViewPagerLoading)findViewById(R.id.vp_jiazheng);
		// A fresh list on every initUI run, so a refresh through shuaxin starts the grid empty
		// instead of appending to the old rows.
		datatuijian = new ArrayList<HashMap<String, Object>>();
		tv_score_fraction = (TextView)findViewById(R.id.tv_score_fraction);
		img_score = (ImageView)findViewById(R.id.img_score);
		tv_price = getTextView(R.id.tv_price);
		tv_name = getTextView(R.id.tv_name);
		tv_address = getTextView(R.id.tv_address);
		
		aq.id(R.id.tuwendt).clicked(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(getIntent(tuwen_webview.class).putExtra("gid",bid).
						putExtra("type", "3"));
			}
		});
		
		tv_describe = (TextView)findViewById(R.id.tv_descreiber);
		listView2 = (MyGridView) findViewById(R.id.myGrid);
		listView2.setAdapter(tuijianad = new CommantsAd<HashMap<String, Object>>(this, R.layout.localentertainmentitem,datatuijian){
			@Override
			public void convert(PublicViewholder holdehelper,HashMap<String, Object> item){
					holdehelper.
					text(R.id.tv_title, item.get("title").toString()).
					loadImageView(R.id.img_name, item.get("img").toString());
			}
		});
		// getdate only starts an asynchronous request, so the notify on the next line runs before
		// any rows exist; the callback notifies again after filling the list.
		getdate();
		tuijianad.notifyDataSetChanged();
		
		listView2.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// The clicked item is one of the datatuijian maps, and its bid opens the next
				// detail screen. This activity then finishes, so Back skips it.
				Map<String, Object> map = (Map<String, Object>) arg0
						.getItemAtPosition(arg2);
				startActivity(new Intent(Activity_localentertainmentdt.this,
						Activity_localpubliccardttwo.class).
						putExtra("bid", map.get("bid").toString()));
				finish();
			}
		});
		
		tv_pinlunsum.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {//点击评论
				Intent intent = new Intent(Activity_localentertainmentdt.this, Pinglunlist.class);
				intent.putExtra("id", bid);
				intent.putExtra("type", "本地服务");
				startActivity(intent);
			}
		});
		ll_sendmsg.setOnClickListener(new OnClickListener() {//点击发送短信
			
			@Override
			public void onClick(View v) {
				// Only an exact empty string counts as "no number"; the check reads whatever tel
				// the last response stored.
				if("".equals(tel)){
					showToatWithShort("商家暂未填写手机号,不能发短信!");
				}else{
					Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("smsto:"+tel));     
                    startActivity(intent);
				}
			}
		});
		// No message code is handled; every message falls to the default branch and is ignored.
		handler=new Handler()
		{
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				default:
					break;
				}
			}
		};
	}

	/**
	 * Shows a progress dialog, posts bid to bendi_info and fills the page in the callback, which
	 * runs on the main thread as the view updates need.
	 */
	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bid", bid);
		String me = APPContext.raldanexURL + "bendi_info";
		aq.ajax(me, params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						// A null object means the request failed or did not parse as JSON; the
						// dialog is already closed and nothing on screen changes.
						if (object == null) {
							return;
						}
						try {
						Log.e("object", object.toString());
							// getString throws JSONException when a key is missing, so the first
							// absent key jumps to the catch and leaves all later views and lists
							// unset.
							price = object.getString("shop_price");
							name = object.getString("type1");
							body = object.getString("body");
							tel = object.getString("tel");
							img = object.getString("img");
							pinlunsum = object.getString("psum");
							address = object.getString("address");
							tv_name.setText(object.getString("title"));
							title = object.getString("title");
							tv_address.setText(address);
							tv_price.setText(price);
							// optString gives "" for absent coordinates rather than throwing, so
							// after any successful response latss and lngss are non-null.
							latss = object.optString("lat");
							lngss = object.optString("lng");
							
							tv_describe.setText(body);
							tv_score_fraction.setText(object.getString("pinfen")+"分");
							getStar(object);
							aq.id(R.id.tv_phonenumber).text("电  话  "+tel);
							aq.id(R.id.tv_pinlunsum).text(pinlunsum+"人评论");
							aq.id(R.id.tv_connectperson).text("联系人  "+object.getString("title"));
							aq.id(R.id.tv_ordernumber).text(tel);
							//banner
							JSONArray pic = object.getJSONArray("photo_list");
							List<String> piclist = new ArrayList<String>();
							// With an empty photo_list the banner pager is not loaded at all.
							if (pic.length() > 0) {
								for (int i = 0; i < pic.length(); i++) {
									piclist.add(pic.getJSONObject(i).getString("path"));
								}
								loadimg(myviewpager, piclist);
							}
							
							//猜您喜欢
							JSONArray tuijan = object.getJSONArray("tuijian_list");
							// Rows are appended to the existing list, so a second response into
							// the same list would duplicate them.
							if(tuijan.length() >0){
								for(int i=0;i<tuijan.length();i++){
									HashMap<String, Object> map = new HashMap<String, Object>();
									JSONObject obj = tuijan.getJSONObject(i);
									map.put("bid",obj.getString("bid"));
									map.put("img", obj.getString("img"));
									map.put("title", obj.getString("title"));
									map.put("shop_price", obj.getString("shop_price"));
									map.put("address", obj.getString("address"));
									datatuijian.add(map);
								}tuijianad.notifyDataSetChanged();
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Maps the "pinfen" string to a star drawable. "" or "null" gives zero stars,
					// and "1" to "4" match exactly. Any other value, such as "0" or "3.5", falls
					// to the last branch and shows five stars.
					private void getStar(JSONObject object)
							throws JSONException {
						String pinfen = object.getString("pinfen");
						if (pinfen.equals("") || pinfen.equals("null")) {
							img_score
									.setBackgroundResource(R.drawable.starcomments0);
						} else {
							if (pinfen.equals("1")) {
								img_score
										.setBackgroundResource(R.drawable.starcomments1);
							} else if (pinfen.equals("2")) {
								img_score
										.setBackgroundResource(R.drawable.starcomments2);
							} else if (pinfen.equals("3")) {
								img_score
										.setBackgroundResource(R.drawable.starcommnents3);
							} else if (pinfen.equals("4")) {
								img_score
										.setBackgroundResource(R.drawable.starcomments4);
							} else
								img_score
										.setBackgroundResource(R.drawable.starcomments5);
						}
					}
		});
	}

	/**
	 * Closes this screen; the View parameter fits the view-click callback signature.
	 */
	public void ayClick(View View){
		finish();
	}
	
	@Override
	public void regUIEvent() {

		
		img_fx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The share board reads these keys; "title" is built from the type name stored in
				// name.
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Flag", "1");
				map.put("title", "美食分享--"+name);
				map.put("contentString", body);
				map.put("map", img);
				CustomShareBoard shareBoard = new CustomShareBoard(
						Activity_localentertainmentdt.this, map);
				shareBoard.showAtLocation(Activity_localentertainmentdt.this
						.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

			}
		});
		ll_call_phone_number.setOnClickListener(new OnClickListener() {//点击拨打电话
			
			@Override
			public void onClick(View v) {
				if("".equals(tel)){
					showToatWithShort("商家暂未填写手机号,不能拨打电话!");
				}else{
				// ACTION_CALL places the call directly, which on Android requires the CALL_PHONE
				// permission.
				Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+tel));
                startActivity(intent);
				}
			}
		});

	}

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Asks get_lat_lng for coordinates, using the "hid" intent extra and type "1". It overwrites
	 * latss and lngss only when the response status is "1", keeping earlier values otherwise.
	 */
	public void loadjw() {
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("pid", getIntent().getStringExtra("hid"));
		params1.put("type", "1");
		String me = APPContext.raldanexURL + "get_lat_lng";
		aq.ajax(me, params1, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						if (object != null && "1".equals(object.optString("status"))) {
							Log.e("object", object.toString());
							latss = object.optString("lat");
							lngss = object.optString("lng");
							Log.e("latss", latss);

						}
					}
				});
	}

	/**
	 * 去地图
	 */
	public void tomap(View view) {
		HashMap<String, String> mapdata = new HashMap<String, String>();
		// The fixed city and name strings go into the map extra beside the coordinates from the
		// response.
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", lngss);
		mapdata.put("hospitalname", "武大科技园");
		Log.e("mapdata", mapdata.toString());

		// Because the bendi_info callback sets both fields to at least "", this toast appears only
		// when no coordinate response has arrived yet.
		if (lngss == null || latss == null) {
			showToatWithShort("未获取到相关位置！");
		} else {
			Intent intent = new Intent(this, RouteDemo.class).putExtra("point",
					mapdata);
			startActivity(intent);
		}
	}

	/**
	 * Written by the getdate and loadjw callbacks and read by tomap; they stay null until a
	 * response arrives.
	 */
	private String lngss;
	private String latss;
	
	/**
	 * Refreshing reruns all of initUI, which resets the layout, recreates the adapter and list,
	 * and repeats the network request. Listeners set in regUIEvent are then attached to the new
	 * views.
	 */
	public void shuaxin(View view) {
		initUI();
		regUIEvent();
	}
	
}
