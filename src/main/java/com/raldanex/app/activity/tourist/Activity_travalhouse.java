/*
 * Shows the detail screen for one enterprise, picked by the "eid" intent extra, and lists related
 * entries that reopen this same screen. initUI binds the views and starts two requests: loadjw
 * stores the coordinates in latss and lngss, and loaddata fills the text views, star rating,
 * picture pager and the cailist rows that mycaiAdapter renders. regUIEvent makes the share button
 * read whatever the name and phone views hold when it is tapped. tomap opens the route screen only
 * once loadjw has stored both coordinates.
 */
package com.raldanex.app.activity.tourist;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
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

public class Activity_travalhouse extends MyBaseActivity {
	private TextView tv_name;
	private TextView tv_address;
	private TextView tv_connect_person;
	private TextView tv_phone;
	private TextView tv_describe;
	private TextView tv_price;
	private TextView tv_view;
	private MyListView listView1;
	private ArrayList<HashMap<String, Object>> cailist;
	private TextView tv_from;
	private TextView tv_connectpersons;
	private TextView tv_phonenumbers;
	private String name;
	private TextView tv_connectperson;
	private TextView tv_phonenumber;
	private ImageView img_fx;
	private mycaiAdapter ad;
	private ViewPagerLoading myviewpager;
	private RelativeLayout rl_spxq;
	private ImageView img_honestlevel;
	private String eid;
	private String address;
	private String latss;
	private String lngss;
	private Double endLat;
	private Double endLng;

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Maps the rank string to a star drawable: "" or the text "null" gives zero stars, "1" to "4"
	 * give that many, and any other value, such as "5" or "4.5", gives the five-star drawable; the
	 * argument must be non-null because equals is called on it.
	 */
	private void getstar(String pinfen) {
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

	/**
	 * Runs the screen's setup; the detail request is sent only after img_honestlevel and
	 * myviewpager are bound, so its callback's getstar and loadimg calls find them set.
	 */
	@Override
	public void initUI() {
		setContentView(R.layout.activity_lvxingshexiangqing);
		setTitle("详情");
		listView1 = (MyListView) findViewById(R.id.ll_detail_listView1);
		cailist = new ArrayList<HashMap<String, Object>>();
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_connectperson = (TextView) findViewById(R.id.connectperson);
		tv_connectpersons = (TextView) findViewById(R.id.tv_connectperson);
		tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber1);
		tv_phonenumbers = (TextView) findViewById(R.id.tv_phonenumber);
		rl_spxq = (RelativeLayout) findViewById(R.id.rl_spxq);
		img_fx = getImageView(R.id.img_fx);
		img_fx.setVisibility(View.VISIBLE);
		lunbotu(rl_spxq);
		// The same extra is read again inside loadjw, so both requests go out for this one id.
		eid = getIntent().getStringExtra("eid");
		loadjw();
		// The text-and-picture details open in tuwen_webview with this eid as "gid" and type "9".
		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(getIntent(tuwen_webview.class)
						.putExtra("gid", eid).putExtra("type", "9"));
			}
		});
		img_honestlevel = getImageView(R.id.img_comments);
		myviewpager = getViewpagerloading(R.id.myviewpager);
		loaddata();
		// Each row of the related list starts a new instance of this activity for that row's eid,
		// so a tap stacks another detail screen.
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				startActivity(getIntent(Activity_travalhouse.class).putExtra(
						"eid", cailist.get(arg2).get("eid").toString()));
			}
		});

	}

	/**
	 * Posts eid to enterprise_info and, on status "1", fills the header views, then pic_list into
	 * the pager and cai into cailist; a missing key throws JSONException, which is caught, leaving
	 * the views set so far in place and skipping the rest.
	 */
	@SuppressWarnings({ "unchecked" })
	private void loaddata() {
		showProgressDialog("正在加载数据，请稍等", false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("eid", eid);

		aq.ajax(APPContext.raldanexURL + "enterprise_info", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {

						// Closed first so the dialog goes away on every outcome, including a null
						// response.
						dimissProgressDialog();

						super.callback(url, object, status);
						if (object == null) {
							return;
						}
						try {
							Log.e("TTTTT", object.toString());

							if (object.getString("status").equals("1")) {
								JSONObject obj = object.getJSONObject("info");
								tv_name.setText(obj.getString("title"));
								address = obj.getString("address");
								// org.json's getString turns a JSON null into the text "null", so
								// that text is checked and shown as empty.
								if (obj.getString("name").equals("null")) {
									tv_connectperson.setText("");
								} else {
									tv_connectperson.setText(obj
											.getString("name"));
								}
								tv_phonenumber.setText(obj.getString("mobile"));
								tv_phonenumbers.setText(obj.getString("mobile"));
								name = obj.getString("name");
								if (obj.getString("about").equals("null")) {
									aq.id(R.id.servicedescribe).text("");
								} else {
									aq.id(R.id.servicedescribe)
											.text(Html.fromHtml(obj
													.getString("about")));
								}
								// The phone number is also stored in the inherited field tel.
								tel = obj.getString("mobile");
								getstar(obj.getString("rank"));
							
								List<String> pci = new ArrayList<String>();
								JSONArray picarray = object
										.getJSONArray("pic_list");
								for (int i = 0; i < picarray.length(); i++) {
									pci.add(picarray.getJSONObject(i)
											.getString("path"));
								}
								loadimg(myviewpager, pci);
								// cailist is only appended to; it stays correct because loaddata
								// runs once per activity, from initUI.
								JSONArray obj1 = object.getJSONArray("cai");
								for (int i = 0; i < obj1.length(); i++) {
									JSONObject obj2 = obj1.getJSONObject(i);
									HashMap<String, Object> map1 = new HashMap<String, Object>();
									map1.put("eid", obj2.getString("eid"));
									map1.put("title", obj2.getString("title"));
									map1.put("quyu", obj2.getString("name"));
									// Keys are renamed for the adapter: name becomes quyu, mobile
									// becomes price and address becomes mianji, and getView reads
									// those new keys.
									map1.put("price", obj2.getString("mobile"));
									map1.put("img", obj2.getString("logo"));
									map1.put("mianji",
											obj2.getString("address"));
									cailist.add(map1);
									Log.e("cailist", cailist.toString());
								}
								Log.e("TTTTTTT", cailist.toString());
								// The adapter gets the cailist reference itself, so later changes
								// to cailist show after notifyDataSetChanged.
								ad = new mycaiAdapter(
										Activity_travalhouse.this, cailist);
								listView1.setAdapter(ad);
								ad.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * Builds the share content when tapped, not when the screen loads, so it reflects whatever
	 * loaddata has put in the views by then.
	 */
	@Override
	public void regUIEvent() {
		img_fx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Flag", "1");
				map.put("title", tv_name.getText().toString());
				// The share text is "电话" followed by the phone number and then the contact name,
				// with no separator between them.
				map.put("contentString", "电话"
						+ tv_phonenumber.getText().toString()
						+ tv_connectperson.getText().toString());
				map.put("map",
						"http://www.travel-share.example/images/hotel/20150610/20150610161221_1966092668.jpg");
				LogInfo("分享内容", map.toString());
				CustomShareBoard shareBoard = new CustomShareBoard(
						Activity_travalhouse.this, map);
				shareBoard.showAtLocation(Activity_travalhouse.this
						.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			}
		});
	}

	/**
	 * Renders cailist rows, holding the list by reference and reading the renamed keys from
	 * loaddata.
	 */
	public class mycaiAdapter extends BaseAdapter {
		private Context context;
		ImageLoader imageLoader;
		private ArrayList<HashMap<String, Object>> data = null;

		public mycaiAdapter(Context context,
				ArrayList<HashMap<String, Object>> cailist) {
			this.context = context;
			this.data = cailist;
		}

		@Override
		public int getCount() {
			Log.e("pppppp", data.size() + "");
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return data.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * A new view is inflated only when convertView is null; otherwise the holder stored in the
		 * view's tag is reused and its fields are overwritten.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ershoufangtuijianlistdata, null);
				holder.pd_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_mianji = (TextView) convertView
						.findViewById(R.id.tv_space);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.tv_quyu = (TextView) convertView
						.findViewById(R.id.tv_quyu);
				holder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Picasso resizes the row image to 300 by 200 with a center crop, showing one color
			// while loading and another on error.
			Picasso.with(context)
					.load(data.get(position).get("img").toString()).centerCrop()
					.resize(300, 200).placeholder(R.color.imageload5)
					.error(R.color.imageload7).into(holder.pcimg);
			holder.pd_title.setText(data.get(position).get("title") + "");
			// The text "null" from the JSON is shown as empty for quyu and mianji; title and price
			// are shown as they are.
			if ("null".equals(data.get(position).get("quyu").toString())) {
				holder.tv_quyu.setText("");
			} else {
				holder.tv_quyu.setText(data.get(position).get("quyu") + "");
			}
			holder.tv_price.setText(data.get(position).get("price") + "");
			if ("null".equals(data.get(position).get("mianji").toString())) {
				holder.tv_mianji.setText("");
			} else {
				holder.tv_mianji.setText(data.get(position).get("mianji") + "");
			}
			return convertView;
		}

		private class ViewHolder {
			TextView pd_title;
			ImageView pcimg;
			TextView tv_price;
			TextView tv_quyu;
			TextView tv_mianji;
		}

	}

	/*
	 * 发送请求获取经纬度
	 */
	public void loadjw() {
		
		// Requests coordinates with pid set to the eid and type "4".
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("pid", getIntent().getStringExtra("eid"));
		params1.put("type", "4");
		Log.e("ddhhhhddd", params1.get("pid").toString());
		aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@SuppressWarnings("unchecked")
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						// This callback also closes the shared progress dialog, so whichever of
						// the two responses arrives first dismisses the dialog opened by loaddata.
						dimissProgressDialog();
						super.callback(url, object, status);

						// optString and optJSONObject return defaults instead of throwing; a
						// missing "list" would still leave obj null here.
						if (object != null && "1".equals(object.optString("status"))) {
							JSONObject obj = object.optJSONObject("list");
							latss = obj.optString("lat");
							lngss = obj.optString("lng");
						}

					}

				});

	}

	/**
	 * Passes the coordinates from loadjw as the route start, with a fixed city and place name, to
	 * RouteDemo in the "point" extra.
	 */
	public void tomap(View view) {
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", lngss);
		mapdata.put("end_lat", endLat + "");
		mapdata.put("end_lng", endLng + "");
		mapdata.put("hospitalname", "武大科技园");
		// Only the coordinates from loadjw are checked; until that response has set both, a toast
		// is shown instead of opening the map.
		if (lngss != null && latss != null) {
			Intent intent = new Intent(this, RouteDemo.class).putExtra("point",
					mapdata);
			this.startActivity(intent);
		} else {
			showToatWithShort("未获取到相关位置！");
		}
	}
}
