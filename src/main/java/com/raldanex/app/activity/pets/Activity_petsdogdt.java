/*
 * Shows the detail page of one pet listing, chosen by the "cid" intent extra. initUI binds the
 * views and fires two asynchronous requests. loadjw stores coordinates in latss/lngss for tomap.
 * getdate copies the listing's fields into activity fields, feeds image paths to the pager and
 * fills cailist for the petcaiAdapter list. It then posts message what=1 so the handler writes
 * those fields into the views. regUIEvent wires the share button, and tapping a list row opens
 * this same activity for that row's cid.
 */
package com.raldanex.app.activity.pets;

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
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.shared.CustomShareBoard;
import com.raldanex.webview.tuwen_webview;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_petsdogdt extends MyBaseActivity {

	private TextView tv_shangjiaadmit, tv_basicinfo, tv_againstsituation,
			tv_forsale, tv_contact_person_petsdog, tv_contact_phone_number,
			tv_describe, tv_connectservice, tv_name;
	private List<Map<String, Object>> dataList;
	private ImageView img_fx;
	private Handler handler;
	private TextView tv_pets_explain, tv_price, tv_publictype, tv_phonenumber,
			tv_address;
	private ImageView img_honestlevel, img_pd, img_map;
	private RelativeLayout rl_recommended_businesses, re_cwxq;
	String cid, title, pinfen;
	private ViewPagerLoading myviewpager;
	private MyListView listView2;
	private petcaiAdapter ad;
	private ArrayList<HashMap<String, Object>> cailist;
	private List<String> piclist = new ArrayList();
	private SimpleAdapter simpleAdapter;
	private ArrayAdapter<String> arr_adapter;
	private String leixing, connectservice;
	private ArrayList<Map<String, Object>> tuijiandata;
	TuijianAdapter tuijianad;
	private ImageView img_tomap_pet_dop;
	private String price, forsale, name, servicecontent, psum, latss, lngss,
			lat, lon;
	private String rank, chengno, fangyi, basicinfo, connectperson;
	private String address, phonenumber, img;
	private Double a, b;
	private String type;
	private LinearLayout nonetLayout;
	private TextView textView15;

	private List<Map<String, Object>> getData() {

		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}

		return dataList;
	}

	@Override
	public void undateUI(Message msg) {

	}

	public void ayClick(View View) {
		finish();
	}

	/**
	 * Posts cid to the chongwu_info endpoint. The response's "info" object supplies the text
	 * fields and the "cai" rows, while "pic_list" is read from the top-level response instead.
	 * Views are not touched here; they are filled later by the handler when it receives what=1.
	 */
	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cid", cid);
		LogInfo("YYYY", "cid");
		aq.ajax(APPContext.raldanexURL + "chongwu_info",
				params, JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
					// Dismissed before the null check, so the dialog also closes when the request
					// fails and object is null.
					dimissProgressDialog();
						super.callback(url, object, status);
						// 请求失败时没有返回数据
						if (object == null) {
							return;
						}
						try {
							LogInfo("YYYY", object.toString());
							// Any status other than "1", or a JSONException from a missing key,
							// returns without sending the message, so the views keep their layout
							// text.
							if (object.getString("status").equals("1")) {

								
								JSONObject obj = object.getJSONObject("info");
								connectperson = obj.getString("name");
								name = obj.getString("title");
								servicecontent = obj.getString("body");
								address = obj.getString("address");
								phonenumber = obj.getString("tel");
								price = obj.getString("price");
								forsale = obj.getString("sum");
								// basicinfo and servicecontent both come from "body", so the same
								// text appears in tv_basicinfo and in tv_describe.
								basicinfo = obj.getString("body");
								chengno = obj.getString("chengnuo");
								fangyi = obj.getString("fangyi");
								img = obj.getString("img");
								leixing = obj.getString("leixing");
								tel = obj.getString("tel");
								JSONArray photolist = object
										.getJSONArray("pic_list");
								for (int i = 0; i < photolist.length(); i++) {
									String img_url = photolist.getJSONObject(i)
											.getString("path");
									// Paths are appended to whatever piclist already holds, since
									// the list is created once with the activity and not cleared
									// here.
									piclist.add(img_url);
								}
								loadimg(myviewpager, piclist);

								JSONArray objArray = obj.getJSONArray("cai");
								LogInfo("YYYYz", objArray.toString());
								for (int i = 0; i < objArray.length(); i++) {
									JSONObject caiObject = objArray
											.getJSONObject(i);
									HashMap<String, Object> map = new HashMap<String, Object>();
									map.put("cid", caiObject.getString("cid"));
									map.put("title",
											caiObject.getString("title"));
									map.put("address",
											caiObject.getString("address"));
									map.put("price", caiObject.getString("price"));
									map.put("quyu", caiObject.getString("quyu"));
									map.put("img", caiObject.getString("img"));
									// cailist is the list the petcaiAdapter shows, and the adapter
									// is notified once all rows are added.
									cailist.add(map);
									LogInfo("YYYY", map.toString());

								}
								ad.notifyDataSetChanged();
						 
						// The handler is created later in initUI than the getdate call. This
						// relies on the response arriving after initUI has returned, by which
						// point handler and ad are assigned.
						Message msg= new Message();
						msg.what=1;
						handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * Maps the pinfen string to a star drawable. "" or "null" gives zero stars, and "1" to "4"
	 * give the matching image. Any other value, such as "5" or "4.5", falls through to five stars.
	 * pinfen must be non-null or equals throws.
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
	public void initUI() {
		// Must come first because every findViewById below looks inside this layout.
		setContentView(R.layout.activity_petsdogdt);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// Created before getdate and before the adapter so that the callback and petcaiAdapter
		// share one list instance.
		cailist = new ArrayList<HashMap<String, Object>>();
		// 没有网络时显示无网络提示
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(LinearLayout.VISIBLE);
		}
		// loadjw reads cid straight from the intent, so it can run before the cid field below is
		// set.
		loadjw();
		title = getIntent().getStringExtra("title");
		setTitle(title);
		hidesearchicon();
		cid = getIntent().getStringExtra("cid");
		tv_contact_person_petsdog = (TextView) findViewById(R.id.tv_contact_person_petsdog);
		img_map = (ImageView) findViewById(R.id.im_map);
		re_cwxq = (RelativeLayout) findViewById(R.id.re_cwxq);
		lunbotu(re_cwxq);

		listView2 = (MyListView) findViewById(R.id.listView1);
		tv_forsale = (TextView) findViewById(R.id.tv_forsale);
		tv_describe = (TextView) findViewById(R.id.tv_describe);
		tv_pets_explain = getTextView(R.id.tv_pets_explain);
		// Opens the rich-text page for this listing, passing cid as "gid" together with type "7".
		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(getIntent(tuwen_webview.class)
						.putExtra("gid", cid).putExtra("type", "7"));
			}
		});
		textView15 = getTextView(R.id.textView15);
		tv_publictype = getTextView(R.id.tv_publictype);
		tv_price = getTextView(R.id.tv_price);
		img_fx = getImageView(R.id.img_fx);

		img_fx.setVisibility(View.VISIBLE);
		// Starts the detail request while views such as myviewpager, tv_name and the adapter are
		// still unassigned; see the note in getdate on ordering.
		getdate();
		rl_recommended_businesses = getRelativeLayout(R.id.rl_recommended_businesses);
		tv_againstsituation = getTextView(R.id.tv_againstsituation);
		tv_basicinfo = getTextView(R.id.tv_basicinfo);

		tv_shangjiaadmit = getTextView(R.id.tv_shangjiaadmit);

		tv_forsale = getTextView(R.id.tv_forsale);
		tv_name = (TextView) findViewById(R.id.tv_name);
		img_pd = (ImageView) findViewById(R.id.img_pd);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tuijiandata = new ArrayList<Map<String, Object>>();
		tv_connectservice = (TextView) findViewById(R.id.tv_connectperson);
		tv_phonenumber = getTextView(R.id.tv_phonenumber);
		tv_contact_phone_number = (TextView) findViewById(R.id.tv_contact_phone_number);
		myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);

		img_map.setVisibility(View.VISIBLE);
		// Only what=1 is handled; it copies the fields set in getdate into the views on the thread
		// that created this handler.
		handler=new Handler()		
		{
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if(msg.what==1)
						{
							tv_name.setText("品种:" + name);
							tv_address.setText(address);
							tv_contact_person_petsdog.setText(connectperson);
							tv_connectservice.setText("联系人  " + connectperson);
							tv_basicinfo.setText(basicinfo);
							tv_forsale.setText(forsale);
							tv_againstsituation.setText(fangyi);
							tv_shangjiaadmit.setText(chengno);
							tv_describe.setText("简  介:" + servicecontent);
							tv_phonenumber.setText("电话  " + phonenumber);
							tv_contact_phone_number.setText(phonenumber);
							tv_price.setText(price);
							// 判断宠物是出售还是领取还是提供
							if (getIntent().getIntExtra("give", 0) == 1) {
								tv_price.setText(leixing);
								tv_pets_explain.setText("供      求 :");
								textView15.setText("数      量 :");
								tv_shangjiaadmit.setVisibility(View.GONE);
								tv_publictype.setVisibility(View.GONE);
							}
							// An empty img shows the empty_photo background; otherwise BitmapUtils
							// loads the image from the URL into img_pd.
							if(img.equals(""))
							{
								img_pd.setBackgroundResource(R.drawable.empty_photo);
							}else
							{
								BitmapUtils bit=new BitmapUtils(Activity_petsdogdt.this);
								bit.display(img_pd, img);
							}
						}
					}
		};
		
		ad = new petcaiAdapter(Activity_petsdogdt.this, cailist);
		listView2.setAdapter(ad);
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Each row opens a new instance of this activity for that row's cid, with a fixed
				// title instead of the row's own title.
				startActivity(getIntent(Activity_petsdogdt.class).putExtra(
						"cid", cailist.get(position).get("cid").toString())
						.putExtra("title", "详情页面"));
			}
		});
	}

	/**
	 * Sends the listing id as "pid" with type "4" to get_lat_lng. When status is "1", it stores
	 * list.lat and list.lng as strings, which tomap later uses as the route's start point.
	 */
	public void loadjw() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pid", getIntent().getStringExtra("cid"));
		params.put("type", "4");
		Log.e("ddhhhhddd", params.get("pid").toString());
		aq.ajax(APPContext.raldanexURL + "get_lat_lng", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						// Both request callbacks dismiss the progress dialog, so whichever
						// response arrives first closes the dialog that getdate opened.
						dimissProgressDialog();
						super.callback(url, object, status);
						// 请求失败时没有返回数据
						if (object == null) {
							return;
						}
						Log.e("object", object.toString());
						if ("1".equals(object.optString("status"))) {
							JSONObject obj = object.optJSONObject("list");
							latss = obj.optString("lat");
							lngss = obj.optString("lng");
						}
					}
				});

	}

	/**
	 * Re-runs the whole setup, re-inflating the layout and re-issuing both requests. regUIEvent
	 * must follow because the share button is a fresh view after setContentView.
	 */
	public void shuaxin(View view) {
		initUI();
		regUIEvent();
	}

	/**
	 * Builds the "point" map for RouteDemo, with the start point from latss/lngss and the end
	 * point from a and b. The city and place name are fixed strings.
	 */
	public void tomap(View view) {
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", lngss);
		// String concatenation turns the Double values into text, including when a or b is null.
		mapdata.put("end_lat", a + "");
		mapdata.put("end_lng", b + "");
		mapdata.put("hospitalname", "武大科技园");
		// Only the start coordinates are checked; if loadjw has not succeeded, a toast is shown
		// instead of opening the map.
		if (lngss != null && latss != null) {
			Intent intent = new Intent(Activity_petsdogdt.this,
					RouteDemo.class).putExtra("point", mapdata);
			startActivity(intent);
		} else {
			showToatWithShort("未获取到相关位置！");
		}
	}

	@Override
	public void regUIEvent() {
		// The share text is read back from the views rather than from the fields. Before getdate's
		// message arrives, it therefore carries the layout's text, and afterwards the labelled
		// values such as "联系人  " plus the name.
		img_fx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Flag", "1");
				map.put("title", tv_name.getText().toString());
				map.put("contentString",
						"地址" + tv_address.getText() + ";"
								+ tv_contact_phone_number.getText().toString()
								+ tv_connectservice.getText().toString());
				// The "map" key carries the listing's image URL, which is null until getdate has
				// succeeded.
				map.put("map", img);
				LogInfo("分享内容", map.toString());
				CustomShareBoard shareBoard = new CustomShareBoard(
						Activity_petsdogdt.this, map);
				shareBoard.showAtLocation(getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
			}
		});
	}

	/**
	 * Renders rows from maps that must contain the keys rank, img, title and phonenumber; toString
	 * on a missing key throws. getItem always returns null, so callers must read data directly.
	 */
	public class TuijianAdapter extends BaseAdapter {
		ImageLoader imageLoader;
		private Context context;
		private ArrayList<Map<String, Object>> data;

		public TuijianAdapter(Context context, ArrayList<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is built on every call, but it is replaced by the tag when the row
			// view is recycled.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ershoufangxxilistview, null);
				holder.pd_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.img_honestlevel = (ImageView) convertView.findViewById(R.id.img_honest);
				holder.tv_contact_phone_number = (TextView) convertView.findViewById(R.id.tv_contact_phone_number);
				holder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
				
				convertView.setTag(holder);
			}
			else {

				holder = (ViewHolder) convertView.getTag();
			}
			// A rank of "" or "0" gives zero stars and "1.00" to "4.00" give the matching
			// drawable. Any other text, for example "5.00" or "2.50", shows five stars.
			if (data.get(position).get("rank").toString().equals("")
					| data.get(position).get("rank").toString().equals("0")) {
				holder.img_honestlevel
						.setBackgroundResource(R.drawable.starcomments0);
			} else {
				if (data.get(position).get("rank").toString().equals("1.00")) {
					holder.img_honestlevel
							.setBackgroundResource(R.drawable.starcomments1);
				} else if (data.get(position).get("rank").toString()
						.equals("2.00")) {
					holder.img_honestlevel
							.setBackgroundResource(R.drawable.starcomments2);
				} else if (data.get(position).get("rank").toString()
						.equals("3.00")) {
					holder.img_honestlevel
							.setBackgroundResource(R.drawable.starcommnents3);
				} else if (data.get(position).get("rank").toString()
						.equals("4.00")) {
					holder.img_honestlevel
							.setBackgroundResource(R.drawable.starcomments4);
				} else {
					holder.img_honestlevel
							.setBackgroundResource(R.drawable.starcomments5);
				}
			}

			if(data.get(position).get("img").toString().equals(""))
			{
				// Cancelling any pending load on a recycled view keeps an earlier row's image from
				// arriving later and replacing the placeholder.
				Picasso.with(context).cancelRequest(holder.pcimg);
				holder.pcimg.setImageDrawable(null);
				holder.pcimg.setBackgroundResource(R.drawable.empty_photo);
			}else
			{
				Picasso.with(context).load(data.get(position).get("img").toString()).into(holder.pcimg);
			}
			holder.pd_title.setText(data.get(position).get("title").toString());
			holder.tv_contact_phone_number.setText(data.get(position).get("phonenumber").toString());


			return convertView;
		}

		private class ViewHolder {
			
			TextView pd_title;
			ImageView img_honestlevel;
			ImageView pcimg;
			TextView tv_contact_phone_number;
		}
	}

	/**
	 * Shows the cailist rows filled by getdate. It holds the same list reference, so new rows
	 * appear once getdate calls notifyDataSetChanged.
	 */
	public class petcaiAdapter extends BaseAdapter {
		ImageLoader imageLoader;
		private Context context;
		private ArrayList<HashMap<String, Object>> data;

		public petcaiAdapter(Context context,
				ArrayList<HashMap<String, Object>> cailist) {
			this.context = context;
			this.data = cailist;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the row's map, in which "cid" is the id that the item click passes to the
			// next detail page.
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ershoufangtuijianlistdata, null);

				holder.pd_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_mianji = (TextView) convertView.findViewById(R.id.tv_space);
				holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
				holder.tv_quyu = (TextView) convertView.findViewById(R.id.tv_quyu);
				holder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
				convertView.setTag(holder);
			}
			
			else {

				holder = (ViewHolder) convertView.getTag();
			}
			
			// Every row's image is fetched, cropped and resized to 300 by 200. One colour is shown
			// while loading and another if the load fails, including for an empty URL.
			Picasso.with(context)
			.load(data.get(position).get("img").toString())
			.centerCrop().resize(300, 200)
			.placeholder(R.color.imageload5)
			.error(R.color.imageload7)
			.into(holder.pcimg);
			holder.pd_title.setText(data.get(position).get("title").toString());
			holder.tv_quyu.setText(data.get(position).get("quyu").toString());
			holder.tv_price.setText(data.get(position).get("price")
					.toString());
			// The tv_space view shows the row's "address" value.
			holder.tv_mianji.setText(data.get(position).get("address")
					.toString());
			return convertView;
		}

		private class ViewHolder {
			 ImageView pcimg;
			 TextView pd_title,tv_mianji,tv_price,tv_quyu;
		}
	}
}
