/*
 * Shows the detail page for one takeaway shop, identified by the "bid" intent extra. initUI binds
 * the views, makes the banner half as tall as the screen is wide and sends two requests. One is
 * get_lat_lng (loadjw), which only fills latss/lngss for tomap. The other is bendi_info (getdate),
 * which fills the text views, the star image, the photo pager and the recommendation list. The
 * fields that getdate's callback writes (phonenumber, name, body, piclist) are shared with the
 * call, SMS, share and map handlers, so those handlers act on whatever the last response stored.
 * regUIEvent needs listView2 and img_fx, which are looked up in initUI, so it must run after
 * initUI, as shuaxin does.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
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
 * 
 * 外卖店铺详情页。
 * 
 * */
public class Activity_waimaidt extends MyBaseActivity {
	private ViewPagerLoading myviewpager;
	private TextView tv_price, tv_name, tv_pinlunscore, tv_pinlunsum, tv_chengxing, tv_order, tv_address, tv_describe,
			tv_phonenumber, tv_connectperson;
	private ImageView img_honestlevel, img_fx, img_map;
	private ArrayAdapter<String> arr_adapter;
	/**
	 * tuijiandata is the list behind the adapter ad; getdate appends recommendation maps to it and
	 * then notifies the adapter.
	 */
	private ArrayList<HashMap<String, Object>> dataList, tuijiandata;
	private RelativeLayout relative_bdfu_xq;
	private LinearLayout ll_sendmsg, nonetLayout;
	private MyListView listView2;
	private CommantsAd<HashMap<String, Object>> ad;
	/**
	 * These hold the raw strings from the bendi_info response; they are still null until that
	 * callback runs.
	 */
	String body, connectperson, address, sum, phonenumber, pinfen, lon, lat, name, price, market_price;
	double lats, lngs;
	private Handler handler;
	/**
	 * Both start empty, and tomap treats an empty value as "no location yet", so they change only
	 * when get_lat_lng returns status "1".
	 */
	String latss = "", lngss = "";
	/**
	 * piclist holds the photo URLs and images holds one ImageView per URL; getdate clears both
	 * before refilling so that a second response does not append duplicate pages.
	 */
	List<String> piclist = new ArrayList<String>();
	ArrayList<View> images = new ArrayList<View>();
	String bid = "";

	public void ayClick(View view) {
		this.finish();
	}

	@Override
	public void makePhonecall(View view) {
		// Only an empty tel string is caught here; in that case a toast is shown instead of
		// starting the call.
		if ("".equals(phonenumber)) {
			showToatWithShort("暂无号码！");
			return;
		}
		// ACTION_CALL dials straight away instead of opening the dialer, so the platform requires
		// the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phonenumber));
		startActivity(intent);
	}

	@Override
	public void sendMsg(View view) {
		if ("".equals(phonenumber)) {
			showToatWithShort("暂无号码！");
			return;
		}
		// An smsto: URI with ACTION_SENDTO opens a messaging app with the number already filled in
		// as the recipient.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phonenumber));
		startActivity(intent);
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_waimaidt);
		// loadjw runs before any view is looked up, which works because its callback writes only
		// latss and lngss.
		loadjw();
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// Being offline only reveals the notice layout; both requests are still sent.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}
		img_map = (ImageView) findViewById(R.id.img_map);
		setTitle("详情");
		hidesearchicon();
		bid = getIntent().getStringExtra("bid");
		tv_pinlunsum = (TextView) findViewById(R.id.tv_pinlunsum);
		img_honestlevel = (ImageView) findViewById(R.id.img_chengxinstar);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_name = (TextView) findViewById(R.id.tv_name);
		img_fx = getImageView(R.id.img_fx);
		img_fx.setVisibility(View.VISIBLE);
		tv_pinlunscore = getTextView(R.id.tv_pinlunscore);
		tv_chengxing = getTextView(R.id.tv_chengxing);
		tv_order = getTextView(R.id.tv_order);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_describe = (TextView) findViewById(R.id.tv_describe);
		tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
		tv_connectperson = getTextView(R.id.tv_connectperson);
		myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
		relative_bdfu_xq = (RelativeLayout) findViewById(R.id.relative_bdfu_xq);
		// Must follow the lookup of relative_bdfu_xq, because lunbotu resizes that view.
		lunbotu();
		tv_pinlunsum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_waimaidt.this, Pinglunlist.class);
				intent.putExtra("id", bid);
				// The caller's "type" extra is forwarded unchanged, next to this shop's bid as
				// "id".
				intent.putExtra("type", getIntent().getStringExtra("type"));
				startActivity(intent);
			}
		});
		// Runs after every text view is bound, because its callback writes into them.
		getdate();
		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(getIntent(tuwen_webview.class)
						.putExtra("gid",bid)
						.putExtra("type", "3"));
			}
		});
		listView2 = (MyListView) findViewById(R.id.listView1);
		tuijiandata = new ArrayList<HashMap<String, Object>>();
		listView2.setAdapter(ad = new CommantsAd<HashMap<String, Object>>(this, R.layout.weddingdttuijian, tuijiandata) {
			@Override
			public void convert(PublicViewholder holdehelper, HashMap<String, Object> item) {
				// Every recommendation map must hold title, address, rank and img; getdate sets
				// rank to "3" for every entry.
				holdehelper.text(R.id.tv_title, item.get("title").toString()).text(R.id.tv_telname, "地址")
						.text(R.id.tv_phone, item.get("address").toString())
						.sethonest(R.id.img_commentsstar, item.get("rank").toString())
						.loadImageView(R.id.img_pd, item.get("img").toString());
			}
		});
	}

	/**
	 * Turns each URL in piclist into a cropped ImageView, appends it to images and gives the whole
	 * list to the pager.
	 */
	private void loadimg() {
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < adv.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// 540×270 has the same 2:1 shape as the banner, whose height lunbotu sets to half the
			// screen width; empty_photo is shown while loading and on failure.
			Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270).placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo).into(img);
			images.add(img);
		}
		myviewpager.setViews(images, new ViewPagerLoading.Callback() {
			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void undateUI(Message msg) {
	}

	private void getdate() {
		// The callback dismisses this dialog before it checks the response, so the dialog also
		// closes when the request fails.
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bid", bid);
		aq.ajax(APPContext.raldanexURL + "bendi_info", params, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				dimissProgressDialog();
				// object is null when the request fails, so nothing is read in that case.
				super.callback(url, object, status);
				if (object == null) {
					return;
				}
				Log.e("MSG", object.toString());
				try {
					// getString throws JSONException when a key is missing, which skips every
					// later step and ends in the catch block.
					market_price = object.getString("mark_price");
					price = object.getString("shop_price");
					name = object.getString("title");
					body = object.getString("body");
					connectperson = object.getString("name");
					address = object.getString("address");
					sum = object.getString("psum");
					phonenumber = object.getString("tel");
					// get().toString() also accepts a numeric score, so a JSON 4 becomes "4" for
					// getstar.
					pinfen = object.get("pinfen").toString();

					lon = object.getString("lng");
					lat = object.getString("lat");
					tv_name.setText(name);
					tv_address.setText(address);
					tv_price.setText(price);
					tv_describe.setText(body);

					tv_phonenumber.setText(phonenumber);
					tv_connectperson.setText(connectperson);

					tv_pinlunscore.setText(pinfen + "分");
					tv_pinlunsum.setText(sum + "人评论");

					tv_order.setText(phonenumber);
					// Must come after pinfen is assigned, because getstar reads it.
					getstar();
					JSONArray pic = object.getJSONArray("photo_list");
					piclist.clear();
					images.clear();
					// With an empty photo_list, loadimg is not called, so the pager is left
					// unchanged.
					if (pic.length() > 0) {
						for (int i = 0; i < pic.length(); i++) {
							piclist.add(pic.getJSONObject(i).getString("path"));
						}
						loadimg();
					}
					JSONArray tuijan;
					// The recommendations can arrive under either key; if both are absent,
					// getJSONArray throws and the catch block ends the callback.
					if (object.has("tuijian_list"))
						tuijan = object.getJSONArray("tuijian_list");
					else
						tuijan = object.getJSONArray("tuijian");
					if (tuijan.length() > 0) {
						for (int i = 0; i < tuijan.length(); i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							JSONObject obj = tuijan.getJSONObject(i);
							map.put("bid", obj.getString("bid"));
							map.put("img", obj.getString("img"));
							map.put("title", obj.getString("title"));
							map.put("rank", "3");
							map.put("address", obj.getString("address"));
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
	 * Compares pinfen as an exact string: "" or "null" gives zero stars and "1" to "4" give the
	 * matching image; any other value, such as "5" or "4.5", falls through to starcomments5.
	 */
	private void getstar() {
		if (pinfen.equals("") || pinfen.equals("null")) {
			img_honestlevel.setBackgroundResource(R.drawable.starcomments0);
		} else if (pinfen.equals("1")) {
			img_honestlevel.setBackgroundResource(R.drawable.starcomments1);
		} else if (pinfen.equals("2")) {
			img_honestlevel.setBackgroundResource(R.drawable.starcomments2);
		} else if (pinfen.equals("3")) {
			img_honestlevel.setBackgroundResource(R.drawable.starcommnents3);
		} else if (pinfen.equals("4")) {
			img_honestlevel.setBackgroundResource(R.drawable.starcomments4);
		} else {
			img_honestlevel.setBackgroundResource(R.drawable.starcomments5);
		}
	}

	@Override
	public void regUIEvent() {
		// Tapping a recommendation opens a new copy of this activity with only that item's bid,
		// then finishes this one so the back stack does not grow.
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(Activity_waimaidt.this, Activity_waimaidt.class).putExtra("bid",
						tuijiandata.get(position).get("bid").toString()));
				finish();
			}
		});
		img_fx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> map = new HashMap<String, String>();
				// CustomShareBoard reads these keys: Flag, title, contentString, and "map" for the
				// first photo URL.
				map.put("Flag", "1");
				map.put("title", "美食分享--" + name);
				map.put("contentString", body);
				// piclist is empty when the shop has no photos, so no picture is sent then.
				map.put("map", piclist.isEmpty() ? "" : piclist.get(0));
				LogInfo("分享内容", map.toString());
				CustomShareBoard shareBoard = new CustomShareBoard(Activity_waimaidt.this, map);
				shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			}
		});
	}

	/**
	 * Sets the banner's height to half the screen width; for example, a 1080 px wide screen gives
	 * 540 px. The cast requires the banner's parent to be a LinearLayout.
	 */
	private void lunbotu() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relative_bdfu_xq.getLayoutParams();
		linearParams.height = width / 2;
		relative_bdfu_xq.setLayoutParams(linearParams);
	}

	/**
	 * Asks get_lat_lng for this shop's position, sending the bid as "pid" and type "1"; only a
	 * response whose status is "1" updates latss and lngss.
	 */
	public void loadjw() {
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("pid", getIntent().getStringExtra("bid"));
		params1.put("type", "1");
		aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				// Also dismisses the dialog opened by getdate, so whichever response arrives first
				// closes it.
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

	/**
	 * Builds the whole page again, which re-sends both requests and attaches the listeners again.
	 */
	public void shuaxin(View view) {
		initUI();
		regUIEvent();
	}

	/**
	 * Passes the fetched coordinates as start_lat/start_lng, along with a fixed city and a fixed
	 * place name, to RouteDemo; it launches only when both coordinates are non-empty.
	 */
	public void tomap(View view) {
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", lngss);
		mapdata.put("hospitalname", "武大科技园");
		Log.e("qq", mapdata.toString());
		Log.e("深圳市", "深圳市" + latss + "这是精度" + lngss + "这是维度");
		if (!"".equals(lngss) && !"".equals(latss)) {
			Intent intent = new Intent(this, RouteDemo.class).putExtra("point", mapdata);
			startActivity(intent);
		} else {
			showToatWithShort("未获取到相关位置！");
		}
	}
}
