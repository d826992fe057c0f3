/*
 * Shows the detail page of one entry, identified by the "hid" extra: its text fields, star rating,
 * picture pager and a list of recommended entries, all filled from the "hunqing_info" reply. A
 * second request, to "get_lat_lng", stores the entry's coordinates for the route screen. Both
 * requests start in initUI and their replies arrive later. Until then, mobile, title, body, img,
 * latss and lngss stay null, and the map, call, message and share actions read whatever has
 * arrived. Picking a recommendation replaces this screen with a new instance of itself for the
 * chosen hid.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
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

public class Activity_localweddingdt extends MyBaseActivity {
	private MyListView listView2;
	private ViewPagerLoading myviewpager;
	/**
	 * 推荐会其他公司
	 */
	private CommantsAd<HashMap<String, Object>> ad;
	private ArrayList<HashMap<String, Object>> dataList;
	private LinearLayout nonetLayout; // 断网时显示
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private TextView tv_chengxing;
	private ImageView img_comments;
	private TextView tv_pinlunsum;
	private RelativeLayout rl_xhxq;
	/**
	 * Rows for the recommended entries, filled from "best_list" and shown through ad.
	 */
	private ArrayList<HashMap<String, Object>> tuijiandata;
	private String hid;
	/**
	 * Phone number taken from the detail reply and used by makePhonecall and sendMsg.
	 */
	String mobile;
	private ImageView img_fx;// 分享
	private String img;
	private String title;
	private String body;
	private String pinfen;
	/**
	 * Coordinates from get_lat_lng; they are null until a successful reply, and tomap checks for
	 * that.
	 */
	private String latss;
	private String lngss;
	private String address;
	private String tile;
	
	// 生成list集合的每一条数据
	private ArrayList<HashMap<String, Object>> getData() {
		// Appends five empty maps to dataList and returns the same list.
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}
	public void ayClick(View view) {
		finish();
	}

	@Override
	public void undateUI(Message msg) {
	}
	/**
	 * Requests the entry's details and fills the page from the reply; a null reply, such as after
	 * a failed request, leaves the page unfilled once the dialog closes.
	 */
	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hid", hid);
		
		aq.ajax(APPContext.raldanexURL + "hunqing_info", params,
				JSONObject.class, new AjaxCallback<JSONObject>(){

					@Override
					public void callback(String url,
							JSONObject object, AjaxStatus status) {
						// The progress dialog closes before any parsing, so it goes away whether
						// or not the reply is usable.
						dimissProgressDialog();
						super.callback(url, object, status);
						if (object == null) {
							return;
						}
						// Each getString throws JSONException on a missing key, which ends the
						// parse there: fields already set stay, and later parts such as the
						// pictures or recommendations are skipped.
						try {
							JSONObject info=object.getJSONObject("info");
							aq.id(R.id.tv_name).text(info.getString("title"));
							tile=info.getString("title");
							aq.id(R.id.tv_pinlunsum).text(info.getString("psum")+"人评论");
							mobile=info.getString("mobile");
							aq.id(R.id.tv_tel).text(mobile);
							aq.id(R.id.tv_connector).text(info.getString("name"));
							aq.id(R.id.tv_compneyurl).text(info.getString("web_url"));
							aq.id(R.id.tv_address).text(info.getString("address"));
							address=info.getString("address");
							sethonest(info.get("pinfen").toString());
							aq.id(R.id.tv_connectperson).text(info.getString("name"));
							aq.id(R.id.tv_phonenumber).text(info.getString("mobile"));
							JSONArray pic = object.getJSONArray("pic_list");
							List<String> piclist = new ArrayList<String>();
							// The pager is loaded only when the reply has at least one picture;
							// with none, img is set to null below.
							if (pic.length() > 0) {
								for (int i = 0; i < pic.length(); i++) {
									JSONObject obj = pic.getJSONObject(i);
									piclist.add(obj.getString("path"));
								}
								loadimg(myviewpager, piclist);
							}
							// The share board sends the displayed entry: its title, its score and
							// its first picture.
							title = tile;
							body = info.get("pinfen").toString();
							img = piclist.isEmpty() ? null : piclist.get(0);

							JSONArray tuijan = object.getJSONArray("best_list");
							// Recommendations are appended to tuijiandata, which ad already wraps,
							// so notifying ad redraws the list with them.
							if (tuijan.length() > 0) {

								for (int i = 0; i < tuijan.length(); i++) {
									HashMap<String, Object> map = new HashMap<String, Object>();

									JSONObject obj1 = tuijan.getJSONObject(i);
									map.put("hid", obj1.getString("hid"));
									map.put("img", obj1.getString("img"));
									map.put("title", obj1.getString("title"));
									map.put("rank", obj1.getString("rank"));
									map.put("mobile", obj1.getString("mobile"));
									map.put("address",obj1.getString("address"));
									tuijiandata.add(map);

								}
								ad.notifyDataSetChanged();
							}
						

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					
			
		});
	}


	/**
	 * Picks a star image by exact match on the rating string: "" gives zero stars, "1" to "4" get
	 * their own images, and anything else gets the five-star image; e.g. "3" shows starcommnents3,
	 * while "5" and "4.5" both show starcomments5.
	 */
	private void sethonest(String commentssum) {
		if (commentssum.equals("")||commentssum.equals(null)) {
			img_comments.setImageResource(R.drawable.starcomments0);
		} else if( commentssum.equals("1")) {
			img_comments.setImageResource(R.drawable.starcomments1);
		}else if(commentssum.equals("2")){
			img_comments.setImageResource(R.drawable.starcomments2);
		}else if(commentssum.equals("3")){
			img_comments.setImageResource(R.drawable.starcommnents3);
		}else if(commentssum.equals("4")){
			img_comments.setImageResource(R.drawable.starcomments4);
		}else{
			img_comments.setImageResource(R.drawable.starcomments5);
		}
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_hunqingxiangqing);
		
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(LinearLayout.VISIBLE);
		}
		
		setTitle("婚庆详情");
		Intent i = getIntent();
		// This id drives both requests, the web page, the comments screen and the share.
		hid = i.getStringExtra("hid");
		loadjw();
		myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		tv_chengxing = getTextView(R.id.tv_chengxing);
		img_fx = (ImageView)findViewById(R.id.img_fx);
		img_fx.setVisibility(View.VISIBLE);
		tv_pinlunsum = (TextView) findViewById(R.id.tv_pinlunsum);
		rl_xhxq = (RelativeLayout) findViewById(R.id.rl_xhxq);
		lunbotu(rl_xhxq);
		img_comments = (ImageView) findViewById(R.id.img_comments);
		tv_chengxing.setText("服务等级");
		tuijiandata=new ArrayList<HashMap<String,Object>>();
		listView2 = (MyListView) findViewById(R.id.listView1);
		getdate();
		// The adapter wraps tuijiandata itself, so rows that getdate's callback adds appear once
		// ad is notified.
		ad = new CommantsAd<HashMap<String, Object>>(
				Activity_localweddingdt.this, R.layout.weddingdttuijian, tuijiandata) {

			@Override
			public void convert(PublicViewholder holdehelper,
					HashMap<String, Object> item) {
				// Each recommendation row shows its title, phone, rank stars and picture; getdate
				// stores every key read here.
				holdehelper.text(R.id.tv_title, item.get("title").toString())
							.text(R.id.tv_phone, item.get("mobile").toString())
							.sethonest(R.id.img_commentsstar, item.get("rank").toString())
							.loadImageView(R.id.img_pd,item.get("img").toString());
			
			}
		};
		
		listView2.setAdapter(ad);
		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the web view for this entry, with the id as "gid" and type "3".
				startActivity(getIntent(
						tuwen_webview.class)
						.putExtra("gid", hid)
						.putExtra("type",
								"3"));
				
				
			}
		});
		ad.notifyDataSetChanged();

		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				// Starts a fresh copy of this screen for the chosen recommendation and finishes
				// this one, so Back does not return to the entry left behind.
				startActivity(new Intent(Activity_localweddingdt.this,Activity_localweddingdt.class).putExtra("hid", tuijiandata.get(arg2).get("hid").toString()));
				finish();
			}
		});
		tv_pinlunsum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the comment list for this entry.
				Intent intent=new Intent(Activity_localweddingdt.this, Pinglunlist.class);
				intent.putExtra("id", hid);
				intent.putExtra("type", "本地服务");
				startActivity(intent);
				
			}
		});
		
	

	}
	/**
	 * Fetches the entry's coordinates, with the same id as "pid" and type "3". They are stored
	 * only when status is "1" and a "list" object is present; otherwise latss and lngss keep their
	 * earlier values. optString gives "" for a missing key, so a list without "lat" stores ""
	 * rather than null.
	 */
	public void loadjw(){
		Map<String,Object> params=new HashMap<String, Object>();
		params.put("pid", getIntent().getStringExtra("hid"));
		params.put("type", "3");
		Log.e("ddhhhhddd", params.get("pid").toString());
		aq.ajax(APPContext.raldanexURL + "get_lat_lng",params, JSONObject.class, new AjaxCallback<JSONObject>(){

			@Override
			public void callback(String url, JSONObject object,
					AjaxStatus status) {
				dimissProgressDialog();
				super.callback(url, object, status);
				if(object != null && "1".equals(object.optString("status"))){
					JSONObject obj=object.optJSONObject("list");
					if (obj != null) {
						latss=obj.optString("lat");
						lngss=obj.optString("lng");
					}
				}
				
			}

		});
	
	}
	public void tomap(View view) {
		
	// Both coordinates must have arrived; otherwise a toast reports that no location was found.
	if(lngss!=null&&latss!=null){
		
		// The entry's coordinates go to the route screen as its start point, together with fixed
		// city and name values.
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city","深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", lngss);
		mapdata.put("hospitalname", "武大科技园");
		Intent intent = new Intent( Activity_localweddingdt.this,RouteDemo.class).putExtra("point", mapdata);
		startActivity(intent);
	}else{
		showToatWithShort("未获取到相关位置！");
	}
			
	}

	@Override
	public void makePhonecall(View view) {
		// Only an empty string stops the call here; ACTION_CALL dials directly and needs the
		// phone-call permission.
		if ("".equals(mobile)) {
			showToatWithShort("暂无号码！");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ mobile));
		startActivity(intent);
	}

	@Override
	public void sendMsg(View view) {
		if ("".equals(mobile)) {
			showToatWithShort("暂无号码！");
			return;
		}
		// Opens the messaging app with this number as the recipient, through an smsto URI.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
				+ mobile));
		startActivity(intent);
	}
	/**
	 * initUI inflates new views, so the share listener must be registered again on the new img_fx.
	 */
	public void shuaxin(View view) {
		initUI();
		regUIEvent();

	}
	@Override
	public void regUIEvent() {
		// The shared title, text and image are the displayed entry's values (its first picture as
		// image), and they stay null until getdate's reply has been parsed.
		img_fx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Flag","1");
				map.put("title", title);
				map.put("contentString", body);
				map.put("map",img);
				LogInfo("分享内容", map.toString());
				// The share board opens at the bottom of the window's decor view, with the map
				// built above.
				CustomShareBoard shareBoard = new CustomShareBoard(Activity_localweddingdt.this,map);
				shareBoard.showAtLocation(Activity_localweddingdt.this.getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
				
			}
		});
		
	}


	
}
