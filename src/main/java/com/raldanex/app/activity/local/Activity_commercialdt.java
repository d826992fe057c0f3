/*
 * Shows the detail page for one local business entry, identified by the "bid" intent extra. initUI
 * inflates the layout, binds the views, creates a handler and starts an AQuery request to
 * bendi_info. That request's callback stores the text fields and fills some views directly. It
 * then loads the photo carousel, fills the recommendation list and posts message 1 so the handler
 * copies the stored fields into text views. It ends by setting the star image. Tapping a
 * recommendation opens another copy of this screen, the comment count opens a comment list, and
 * tomap and the share button read the coordinates, title, body and first photo that earlier
 * responses stored.
 */
package com.raldanex.app.activity.local;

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
import com.easemob.add.adapter.CaiNiXHAdapter;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.shared.CustomShareBoard;
import com.raldanex.app.view.Pinglunlist;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_commercialdt extends MyBaseActivity{
	/**
	 * These text fields are filled from the bendi_info response in getdate's callback and later
	 * read by the handler, getstar and the share listener; they stay null until that response
	 * arrives.
	 */
	String market_price,price,body,
	 pinfen,address,sum,connectperson,phonenumber,tv_updatatime;
	private String title;
	private TextView  tv_judgecount;
	private TextView tv_price,tv_name,tv_address,tv_describe,tv_phonenumber,tv_connectperson,tv_pinlunscore,tv_visitcount,tv_chengxing;
	private ViewPagerLoading myviewpager;
	/**
	 * Photo URLs from photo_list, kept in response order; loadimg turns each one into a carousel
	 * page, and the share listener sends the first one.
	 */
	List<String> piclist = new ArrayList<String>();
	ArrayList<View> images = new ArrayList<View>();
	private ImageView  img_honestlevel,img_to_map,img_fx;
	/**
	 * latss and lngss start null and are set by getdate or loadjw. optString returns an empty
	 * string for a missing key, so after either response they are non-null even if the server sent
	 * no coordinates.
	 */
	private String lngss, latss,type,lon,lat;
	private RelativeLayout re_sjfw;
	private TextView tv_order;
	/**
	 * Replaced in initUI by the "bid" extra, which is posted to bendi_info and passed as the id to
	 * the comment list.
	 */
	private String bid = "";
	private LinearLayout nonetLayout;
	private CaiNiXHAdapter caiNiXHAdapter;
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private MyListView listView2 ;
	private ArrayList<HashMap<String, Object>> dataList;
	/**
	 * Backing list shared by reference with tuijianad; getdate appends to it and then calls
	 * notifyDataSetChanged so the list view redraws.
	 */
	private ArrayList<Map<String, Object>> tuijiandata;
	TuijianAdapter tuijianad;
	private Handler handler;
	
	private ArrayList<HashMap<String, Object>> getData()
    {
        for(int i = 0; i < 5;i++){
            HashMap<String,Object> map = new HashMap<String, Object>();
            dataList.add(map);
        }
        return dataList;
    }

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void ayClick(View view) {
		finish();
	}

	/**
	 * Builds one ImageView per photo URL. Picasso fills each at 200 by 200 and shows empty_photo
	 * while loading or on error. The views are then handed to the pager with page callbacks that
	 * do nothing.
	 */
	private void loadimg() {
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		for (int i = 0; i < adv.length; i++) {

			ImageView img = new ImageView(Activity_commercialdt.this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Picasso.with(getApplicationContext()).load(adv[i])
					.resize(200, 200).placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo).into(img);

			images.add(img);

		}

		myviewpager.setViews(images, new ViewPagerLoading.Callback() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {

			}
		});
	}

	/**
	 * The progress dialog is dismissed first thing in the callback, even when the response is
	 * null, in which case nothing else happens.
	 */
	private void getdate() {

		showProgressDialog("正在加载数据，请稍等",true);
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("bid", bid);

		aq.ajax(APPContext.raldanexURL+"bendi_info", params, JSONObject.class, new AjaxCallback<JSONObject>(){

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				dimissProgressDialog();
				super.callback(url, object, status);
				if (object == null) {
					return;
				}
				APPContext.LogInfo("返回数据", object.toString());
				try {

					// Each getString throws JSONException when its key is missing, which ends the
					// whole block early; for example, a missing photo_list also skips the
					// recommendations, the handler message and the star image.
					market_price = object.getString("mark_price");
					price = object.getString("shop_price");
					title = object.getString("title");
					body = object.getString("body");
					aq.id(R.id.tv_updatatime).text("更新时间  "
							+ object.getString("addtime"));
					connectperson = object.getString("name");
					address = object.getString("address");
					aq.id(R.id.tv_phone).text(
							object.getString("tel"));
					aq.id(R.id.tv_judgecount).text(
							object.getString("psum") + "人评论");
					sum = object.getString("psum");
					phonenumber = object.getString("tel");
					tel=phonenumber;
					aq.id(R.id.tv_connectperson).text(
							"联系人" + "  " + object.getString("name"));
					aq.id(R.id.tv_phonenumber).text(
							"电  话" + "  " + phonenumber);

					// get plus toString accepts either a numeric or a string score; a JSON null
					// becomes the text "null", which getstar treats as no rating.
					pinfen = object.get("pinfen").toString();
					
					latss=object.optString("lat");
					lngss=object.optString("lng");
					JSONArray pic = object.getJSONArray("photo_list");
					if (pic.length() > 0) {
						for (int i = 0; i < pic.length(); i++) {
							piclist.add(pic.getJSONObject(i).getString(
									"path"));
						}
						loadimg();
					}

					JSONArray tuijan = object.getJSONArray("tuijian_list");
					
					if (tuijan.length() > 0) {
						for (int i = 0; i < tuijan.length(); i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							JSONObject obj = tuijan.getJSONObject(i);
				            
				            map.put("bid", obj.getString("bid"));
				            map.put("img", obj.getString("img"));
				            map.put("title", obj.getString("title"));
				            // Every recommended row gets this entry's own phone number, not one
				            // taken from the recommended item.
				            map.put("tel", tel);
				            tuijiandata.add(map);
				            
						}
						tuijianad.notifyDataSetChanged();
					}

					// Message 1 makes the handler fill the name, address, price, description,
					// contact and score views from the fields set above.
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);

					getstar();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
		});

	}

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Maps the pinfen text to a star image. "" or "null" gives zero stars, and "1" to "4" give
	 * that many. Any other value, such as "5" or "4.5", falls through to the last branch and shows
	 * five stars.
	 */
	private void getstar() {
		if (pinfen.equals("") || pinfen.equals("null")) {
			img_honestlevel.setBackgroundResource(R.drawable.starcomments0);

		} else {
			if (pinfen.equals("1")) {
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
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_localcommerciallistdt);
		nonetLayout = (LinearLayout)findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		type=getIntent().getStringExtra("type");
		re_sjfw = (RelativeLayout) findViewById(R.id.re_sjfw);
		img_fx=(ImageView)findViewById(R.id.img_fx);
		img_fx.setVisibility(View.VISIBLE);
		lunbotu(re_sjfw);
		setTitle(type);
		hidesearchicon();
		bid=getIntent().getStringExtra("bid");
		img_honestlevel = (ImageView) findViewById(R.id.img_honest);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_describe = (TextView) findViewById(R.id.tv_descreiber);
		tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
		tv_connectperson = getTextView(R.id.tv_connectperson);
		myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
		tv_pinlunscore = getTextView(R.id.tv_servicelevel);
		img_to_map = getImageView(R.id.img_to_map);
		tv_visitcount = getTextView(R.id.tv_visitcount);
		tv_visitcount.setVisibility(View.GONE);
		tv_judgecount = (TextView) findViewById(R.id.tv_judgecount);
		 // Created on the thread running initUI, so the message sent from getdate's callback is
		 // handled on that thread's looper.
		 handler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					
					tv_name.setText(title);
					tv_address.setText(address);
					tv_price.setText(price);
					tv_describe.setText(body);
					tv_phonenumber.setText(
							"电  话" + "  " + phonenumber);
					tv_connectperson.setText(
							"联系人" + "  " + connectperson);
					tv_pinlunscore.setText(pinfen+"分");
					
				}
			}
			
		};

        //设置ListItem的点击事件监听器
		listView2 = (MyListView)findViewById(R.id.listView1);
		tuijiandata = new ArrayList<Map<String, Object>>();
		// tuijiandata must exist before getdate starts the request, and tuijianad is created right
		// after it; the callback that appends to the list and notifies the adapter depends on
		// both.
		getdate();
		tuijianad = new TuijianAdapter(this, tuijiandata);
		listView2.setAdapter(tuijianad);
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            		Intent intent=new Intent(Activity_commercialdt.this,Activity_commercialdt.class);
            		// Opens another copy of this screen for the tapped recommendation, passing
            		// only its bid.
            		intent.putExtra("bid", ((Map) arg0.getItemAtPosition(arg2)).get("bid").toString());
            		startActivity(intent);
            }
        });
		tv_judgecount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			// The comment list receives this entry's bid as id, together with the type extra this
			// screen was opened with.
			Intent intent= new Intent(Activity_commercialdt.this,Pinglunlist.class);
			
			intent.putExtra("id", bid);
			intent.putExtra("type", getIntent()
					.getStringExtra("type"));
			startActivity(intent);
				
			}
			
		});
	}

	/**
	 * Rebuilds the screen: initUI reinflates the layout, recreates the handler and adapter and
	 * sends a new request. regUIEvent must run again because setContentView replaced img_fx with a
	 * new view that has no listener.
	 */
	public void shuaxin(View view) {
		initUI();
		regUIEvent();
	}

	/**
	 * Adapter over the recommendation maps; each map needs non-null img, title and tel values, or
	 * getView fails when it calls toString on them.
	 */
	public class TuijianAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<Map<String, Object>> data;
		ImageLoader imageLoader;

		public TuijianAdapter(Context context,
				ArrayList<Map<String, Object>> data) {
			this.context = context;
			this.data = data;

		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return this.data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			// Only fresh rows inflate the layout and look up their views; a recycled row swaps the
			// new holder for the one stored in its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.weddingdttuijian, null);
				holder.pd_title = (TextView)convertView.findViewById(R.id.tv_title);
				holder.tv_phone = (TextView)convertView.findViewById(R.id.tv_phone);
				
				holder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
            
			// Picasso loads the image asynchronously, center-cropped to 300 by 200, with color
			// placeholders while loading and on error.
			Picasso.with(context)
			.load(data.get(position).get("img").toString())
			.centerCrop()
			.resize(300, 200)
			.placeholder(R.color.imageload5)
			.error(R.color.imageload7).into(holder.pcimg);
		
			holder.pd_title.setText(data.get(position).get("title").toString());
			holder.tv_phone.setText(data.get(position).get("tel").toString());
            
			return convertView;

		}

		private class ViewHolder {
			TextView pd_title,tv_phone;
			ImageView pcimg,img_commentsstar;
		}

	}
	/**
	 * Asks get_lat_lng for this entry's coordinates, sending the bid extra as pid with type 4;
	 * only a status of "1" overwrites latss and lngss with the values under list.
	 */
	public void loadjw(){
		Map<String,Object> params1 = new HashMap<String, Object>();
		params1.put("pid",getIntent()
				.getStringExtra("bid"));
		params1.put("type", "4");
		aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object, AjaxStatus status) {
		                dimissProgressDialog();
		                super.callback(url, object, status);
						if (object == null) {
							return;
						}
						Log.e("object", object.toString());
						if ("1".equals(object.optString("status"))) {
							JSONObject obj=object.optJSONObject("list");
							latss=obj.optString("lat");
							lngss=obj.optString("lng");
						}
					}
				});
	}
	/**
	 * Passes the stored coordinates to RouteDemo as start_lat and start_lng, along with fixed city
	 * and name values. The route screen opens only when both coordinates are non-null; otherwise a
	 * short toast is shown.
	 */
	public void tomap(View view) {
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", lngss);
		mapdata.put("hospitalname", "武大科技园");
		if (lngss != null && latss != null) {
			Intent intent = new Intent(Activity_commercialdt.this,
					RouteDemo.class).putExtra("point", mapdata);
			Activity_commercialdt.this.startActivity(intent);
		} else {
			showToatWithShort("未获取到相关位置！");
		}
	}
	@Override
	public void regUIEvent() {
		img_fx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("Flag", "1");
				// If tapped before getdate's response arrives, title and body are still null, so
				// the shared title ends with the text "null" after the prefix.
				map.put("title", "美食分享--"+title);
				map.put("contentString", body);
				// Uses the first photo path; piclist is filled only when photo_list in the getdate
				// response is non-empty, and no picture is sent otherwise.
				map.put("map",piclist.isEmpty() ? "" : piclist.get(0));
				LogInfo("分享内容", map.toString());
				CustomShareBoard shareBoard=new CustomShareBoard(Activity_commercialdt.this, map);
				shareBoard.showAtLocation(Activity_commercialdt.this.getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
				}
		});
	
	}
	
}
