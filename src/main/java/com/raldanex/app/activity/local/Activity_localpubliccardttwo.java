/*
 * Shows the detail screen for one local-service listing, chosen by the "bid" intent extra. initUI
 * binds the views, starts loadjw to fetch the listing's stored coordinates, then getdate to fetch
 * its details. getdate's callback fills the text views, builds the photo carousel through loadimg,
 * fills the recommendation rows that carDtAd displays from the shared tuijiandata list, and sets
 * the star image through getStar. The device position from BaiduLocation goes into latitude and
 * longitude, and tomap pairs it with the fetched coordinates to open the route screen. Tapping a
 * recommended row replaces this screen with a new instance for that row's bid.
 */
package com.raldanex.app.activity.local;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.easemob.applib.utils.BaiduLocation;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.shared.CustomShareBoard;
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

public class Activity_localpubliccardttwo extends MyBaseActivity {
	private TextView tv_pinlunsum;
	private ImageView img_chengxinstar,img_fx;
	private TextView tv_price;
	private TextView tv_name;
	private TextView tv_pinlunscore;
	private TextView tv_chengxing;
	private TextView tv_order;
	private TextView tv_address;
	private TextView tv_describe;
	private TextView tv_phonenumber;
	private TextView tv_connectperson;
	private RelativeLayout rl_qcxq;
	private MyListView listView2;
	private Handler handler;
	private ViewPagerLoading myviewpager;
	private List<Map<String, Object>> dataList;
	private SimpleAdapter simpleAdapter;
	
	/**
	 * Photo URLs from photo_list, in server order; loadimg turns each one into an ImageView in
	 * images, and that list is handed to the carousel.
	 */
	List<String> piclist = new ArrayList<String>();
	ArrayList<View> images = new ArrayList<View>();
	
	/**
	 * The adapter holds tuijiandata itself rather than a copy, so rows added to that list show
	 * after notifyDataSetChanged.
	 */
	carDtAd ad;
	String bid = "";
	
	String market_price;
	String price;
	String name;
	String body;
	String connectperson;
	String address;
	String sum;
	String phonenumber;
	String pinfen;
	GeoCoder weizhi;
	
	private List<Map<String, Object>> tuijiandata = new ArrayList<Map<String, Object>>();

	private ArrayAdapter<String> arr_adapter;

	private List<Map<String, Object>> getData() {
		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;

	};

	/**
	 * Closes this screen; the public (View) signature is the form Android requires for click
	 * handlers named in layout XML.
	 */
	public void ayClick(View View) {
		this.finish();
	}

	/**
	 * Left empty because the network callbacks write to the views directly instead of going
	 * through a Message.
	 */
	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_localpubliccartwodt);
		setTitle("详情");
		// Running loadjw before bid is assigned is fine, because loadjw reads the "bid" extra from
		// the intent itself.
		loadjw();
		hidesearchicon();
		bid = getIntent().getStringExtra("bid");
		tv_pinlunsum = (TextView) findViewById(R.id.tv_pinlunsum);
		img_chengxinstar = (ImageView) findViewById(R.id.img_chengxinstar);
		tv_price = (TextView) findViewById(R.id.tv_price);
		img_fx = (ImageView) findViewById(R.id.img_fx);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_pinlunscore=getTextView(R.id.tv_pinlunscore);;
		tv_chengxing = getTextView(R.id.tv_chengxing);
		tv_order = getTextView(R.id.tv_order);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_describe = (TextView) findViewById(R.id.tv_describe);

		tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
		tv_connectperson = getTextView(R.id.tv_connectperson);
		myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
		rl_qcxq = (RelativeLayout) findViewById(R.id.rl_qcxq);
		lunbotu(rl_qcxq);
		
		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(getIntent(tuwen_webview.class).putExtra("gid",
						bid).putExtra("type", "3"));

			}
		});
		
		tv_pinlunsum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(Activity_localpubliccardttwo.this,Pinglunlist.class);
				intent.putExtra("id", bid);
				intent.putExtra("type", "本地服务");
				startActivity(intent);
				
			}
		});
		
		listView2 = (MyListView) findViewById(R.id.listView1);
		// The adapter starts with an empty list; its rows appear only after getdate's callback
		// fills tuijiandata.
		ad = new carDtAd(getApplicationContext(), tuijiandata);
		listView2.setAdapter(ad);
	
		ad.notifyDataSetChanged();
		// The loadjw and getdate callbacks both call dimissProgressDialog, so the dialog shown
		// here closes when the first of the two responses arrives.
		getdate();
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) arg0
						.getItemAtPosition(arg2);
				// getItemAtPosition returns the tuijiandata map for that row, and its "bid" opens
				// a fresh copy of this screen; finishing the current one means back does not
				// return to the previous listing.
				startActivity(new Intent(Activity_localpubliccardttwo.this,
						Activity_localpubliccardttwo.class).putExtra("bid", map
						.get("bid").toString()));
				Activity_localpubliccardttwo.this.finish();
			}

		});
		
		BaiduLocation.location(this, new BaiduLocation.OnLocation() {
    		@Override 
    		public void onStart() {
    		}
    		@Override
    		public void onResult(BDLocation location, LocationClient locationClient) {
    			// Until this runs, latitude and longitude are null, and tomap's string
    			// concatenation turns them into the text "null".
    			latitude=location.getLatitude();
    			longitude=location.getLongitude();
    		}
    	});
	}

	private void loadimg() {

		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		for (int i = 0; i < adv.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Picasso loads each URL asynchronously, resized to 540 by 220, and shows empty_photo
			// both while waiting and when the load fails.
			Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 220)
					.placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo).into(img);
			images.add(img);
		}

		// The page callbacks are empty, so the carousel's current page is not tracked here.
		myviewpager.setViews(images, new ViewPagerLoading.Callback() {
			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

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
						// A null result comes back when the request or the JSON parse fails; the
						// dialog is already closed and the views keep their layout defaults.
						if (object == null) {
							return;
						}
						APPContext.LogInfo("返回数据", object.toString());
						super.callback(url, object, status);
						// Each getString throws JSONException if its key is missing, and the catch
						// below then skips everything after it. For example, a missing "tel" stops
						// the code before any text view is set, because all the reads come first.
						try {
							market_price = object.getString("mark_price");
							price = object.getString("shop_price");
							name = object.getString("title");
							body = object.getString("body");
							connectperson = object.getString("name");
							address = object.getString("address");
							sum = object.getString("psum");
							phonenumber = object.getString("tel");
							// get().toString() accepts numeric or string ratings, and a JSON null
							// becomes the text "null", which getStar treats as no rating.
							pinfen=object.get("pinfen").toString();
							tv_name.setText(name);
							tv_address.setText(address);
							tv_price.setText(price+"元");
							tv_describe.setText(body);
							tv_phonenumber.setText("电  话  " + phonenumber);
							tv_connectperson.setText("联系人  " + connectperson);
							tv_pinlunscore.setText(pinfen + "分");
							tv_pinlunsum.setText(sum + "人评论");
							tv_order.setText(phonenumber);
							tel = phonenumber;
							// 图片集合

							JSONArray pic = object.getJSONArray("photo_list");
							// getJSONArray throws if photo_list is absent, but an empty array is
							// allowed; loadimg runs only when there is at least one photo.
							if (pic.length() > 0) {
								for (int i = 0; i < pic.length(); i++) {
									piclist.add(pic.getJSONObject(i).getString(
											"path"));
								}
								loadimg();
							}

							// tuijian_list is optional. Each entry needs bid, img, title,
							// shop_price and address, and one entry missing any of these ends
							// parsing at that point.
							if (object.has("tuijian_list") == true) {
								JSONArray tuijan = object
										.getJSONArray("tuijian_list");
								if (tuijan.length() > 0) {
									for (int i = 0; i < tuijan.length(); i++) {
										Map<String, Object> map = new HashMap<String, Object>();
										JSONObject obj = tuijan
												.getJSONObject(i);
										map.put("bid", obj.getString("bid"));
										map.put("img", obj.getString("img"));
										map.put("title", obj.getString("title"));
										map.put("shop_price",
												obj.getString("shop_price"));
										map.put("address",
												obj.getString("address"));
										// Every recommended row gets the rating from its own
										// entry.
										map.put("pinfen", obj.optString("pinfen"));
										tuijiandata.add(map);
										LogInfo("PPP", tuijiandata.toString());
									}
								}
								// A single refresh after all rows are added, rather than one
								// refresh per row.
								ad.notifyDataSetChanged();
							}
							
							Log.e("QQQQQ","111111");
							// Reached only if every earlier read succeeded, so a parse error
							// leaves the star image unchanged.
							getStar();
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					private void getStar() {
						// An empty rating or the literal text "null" shows zero stars. "1" to "4"
						// map to their own images, and any other value, such as "5", "0" or "4.5",
						// is rounded down to whole stars between zero and five.
						if(!"".equals(pinfen)&&!"null".equals(pinfen)){
							if("1".equals(pinfen)){
								img_chengxinstar.setBackgroundResource(R.drawable.starcomments1);
							}else if("2".equals(pinfen)){
								img_chengxinstar.setBackgroundResource(R.drawable.starcomments2);
							}else if("3".equals(pinfen)){
								img_chengxinstar.setBackgroundResource(R.drawable.starcommnents3);
							}else if("4".equals(pinfen)){
								img_chengxinstar.setBackgroundResource(R.drawable.starcomments4);
							}else{
								int[] stars = {R.drawable.starcomments0, R.drawable.starcomments1,
										R.drawable.starcomments2, R.drawable.starcommnents3,
										R.drawable.starcomments4, R.drawable.starcomments5};
								double star = 0;
								try {
									star = Double.parseDouble(pinfen);
								} catch (NumberFormatException e) {
								}
								// Worked values: "4.5" is clamped to 4.5 and cast to 4, giving
								// starcomments4; "7" is clamped to 5; "-2" gives 0; unparseable
								// text such as "abc" leaves star at 0, giving index 0.
								img_chengxinstar.setBackgroundResource(stars[(int) Math.max(0, Math.min(5, star))]);
							}
						}else{
							img_chengxinstar.setBackgroundResource(R.drawable.starcomments0);
						}
						
						Log.e("HHHH", pinfen);
					}

				});
	}

	/**
	 * Each row map must contain img, pinfen, title and shop_price; a missing key causes toString()
	 * to fail on null when the row is drawn.
	 */
	public class carDtAd extends BaseAdapter {
		private Context context;
		private List<Map<String, Object>> data;
		ImageLoader imageLoader;

		public carDtAd(Context _context, List<Map<String, Object>> _list) {
			this.context = _context;
			this.data = _list;
		}

		public int getCount() {
			// A null list is shown as zero rows instead of failing.
			return data == null ? 0 : data.size();
		}

		public Object getItem(int position) {
			return this.data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new holder is built on every call, but for a recycled view it is replaced by the
			// holder stored in the view's tag.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.cardttuijianlist, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.img_pd = (ImageView) convertView
						.findViewById(R.id.img_pd);
				holder.img_commentsstar=(ImageView) convertView.findViewById(R.id.listimg_honest);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
					holder.img_pd, 200, 180, context);
			LogInfo("daadd",data.get(position).get("pinfen").toString());
			// Only the exact strings "0" through "5" change the star. Any other value, such as ""
			// when the server sent no pinfen or "4.5", leaves whatever image the row already had,
			// which for a recycled view is the previous row's.
			if(data.get(position).get("pinfen").equals("0")){
				holder.img_commentsstar.setImageResource(R.drawable.starcomments0);
			}
			if(data.get(position).get("pinfen").equals("1")){
				holder.img_commentsstar.setImageResource(R.drawable.starcomments1);
			}
			if(data.get(position).get("pinfen").equals("2")){
				holder.img_commentsstar.setImageResource(R.drawable.starcomments2);
			}
			if(data.get(position).get("pinfen").equals("3")){
				holder.img_commentsstar.setImageResource(R.drawable.starcommnents3);
			}
			if(data.get(position).get("pinfen").equals("4")){
				holder.img_commentsstar.setImageResource(R.drawable.starcomments4);
			}
			if(data.get(position).get("pinfen").equals("5")){
				holder.img_commentsstar.setImageResource(R.drawable.starcomments5);
			}
			holder.title.setText(data.get(position).get("title").toString());
			holder.tv_price.setText(data.get(position).get("shop_price")
					.toString());

			return convertView;
		}

		private class ViewHolder {
			private TextView tv_sum;
			private TextView tv_pinlunsum;
			private ImageView img_pd,img_commentsstar;
			private TextView title;
			private TextView tv_address;
			private TextView tv_price;
		}

	}
	
	/**
	 * Boxed Doubles that stay null until the BaiduLocation callback in initUI sets them.
	 */
	private Double latitude;//纬度
	private Double longitude;
	
	/**
	 * Coordinates from get_lat_lng as strings; they stay null if that request fails or its status
	 * is not "1", and tomap then shows a toast instead of navigating.
	 */
	private String lngss,latss;
	public void loadjw(){
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("pid", getIntent().getStringExtra("bid"));
		params1.put("type", "1");
		aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						// optString converts a numeric status of 1 to "1" as well, so a status
						// sent as a number or as a string both pass.
						if(object != null && "1".equals(object.optString("status"))){
							JSONObject obj = object.optJSONObject("list");
							if (obj != null) {
								latss = obj.optString("lat");
								lngss = obj.optString("lng");
							}
						}
					}
				});
	}
	
	/**
	 * Puts the listing's fetched coordinates as the start and the device position as the end. Only
	 * the fetched pair is checked, so a missing device fix still navigates, with "null" end
	 * values.
	 */
	public void tomap(View view){
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", lngss);
		mapdata.put("end_lat", latitude+"");
		mapdata.put("end_lng", longitude+"");
		mapdata.put("hospitalname", "武大科技园");
		// Both fetched strings must be present; a non-null empty string from optString also passes
		// this check.
		if(lngss!=null && latss!=null){
			Intent intent = new Intent(this, RouteDemo.class).putExtra("point", mapdata);
			startActivity(intent);
		}else{
			showToatWithShort("未获取到相关位置！");
		}
	}
	
	/**
	 * The share text is read from the views at tap time, so tapping before getdate returns shares
	 * the layout's default text.
	 */
	@Override
	public void regUIEvent() {
		img_fx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Flag", "1");
				map.put("title", tv_name.getText().toString());
				// The phone and contact texts are used as displayed, so their "电  话  " and "联系人  "
				// prefixes set in getdate become part of the shared content.
				map.put("contentString", "地址"+tv_address.getText()+";电话"+tv_phonenumber.getText().toString()+tv_connectperson.getText().toString());
				map.put("map", "http://images.example/images/bendifuwu/20150605/20150605091451_220688500.png");
				CustomShareBoard shareBoard = new CustomShareBoard(Activity_localpubliccardttwo.this, map);
				shareBoard.showAtLocation(Activity_localpubliccardttwo.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			}
		});
	}
}
