/*
 * Shows the detail page of one sight, identified by the "bid" intent extra. initUI wires the views
 * and sends two requests. getdate fetches the details and fills the text fields, then passes photo
 * paths through loadimg into the pager and adds recommendations to cailist for cainxhAdapter.
 * loadjw fetches a coordinate pair into latss and startLng. tomap later hands those coordinates to
 * RouteDemo, but only once both have arrived, and tapping a recommendation opens this same screen
 * for that item's bid.
 */
package com.raldanex.app.activity.tourist;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ScrollViewExtend;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_touristdt extends MyBaseActivity {
	private MyListView listView1;
	/**
	 * Each map holds the string keys bid, img, title, price and address, and the adapter reads
	 * this same list object, so rows appear by adding to it and calling notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, Object>> cailist;
	List<String> piclist = new ArrayList<String>();
	private cainxhAdapter adapter;
	ViewPagerLoading myviewpager;
	ArrayList<View> images = new ArrayList<View>();
	String bid;
	TextView tv_price;
	TextView tv_opentime;
	TextView tv_introduction;
	private RelativeLayout rl_lvxq;//轮播图
	private String lon,lat;//经度，纬度
	private String titleInfo;
	private ScrollViewExtend ly_scroll;
	/**
	 * Set only by loadjw's callback, these stay null until that request succeeds, which is what
	 * tomap checks.
	 */
	private String latss;
	private String startLng;
	TextView tv_address;
	String address;
	private Double endLat;
	private Double endLng;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_touristdt);
		setTitle("景点详情");
		listView1 = (MyListView) this.findViewById(R.id.listView1);
		bid = getIntent().getStringExtra("bid");
		tv_price = getTextView(R.id.tv_price);//价格
		tv_address = getTextView(R.id.tv_address);//地址
		myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		tv_opentime = getTextView(R.id.tv_opentime);//开放时间
		tv_introduction = getTextView(R.id.tv_sightintrouduction);
		rl_lvxq = getRelativeLayout(R.id.rl_lvxq);
		lunbotu(rl_lvxq);
		hidesearchicon();
		ly_scroll=(ScrollViewExtend) findViewById(R.id.ly_scroll);
		// Both requests are asynchronous, and their responses are handled after initUI returns, so
		// cailist and adapter, created below, already exist when getdate's callback appends to
		// them.
		getdate();
		loadjw();
		cailist = new ArrayList<HashMap<String, Object>>();
		adapter = new cainxhAdapter(Activity_touristdt.this, cailist);
		listView1.setAdapter(adapter);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens a new detail screen carrying the tapped row's bid, which that screen's
				// initUI reads.
				startActivity(getIntent(Activity_touristdt.class).putExtra(
						"bid", cailist.get(position).get("bid").toString()));

			}
		});
		
	}
	//经纬度
	public void loadjw() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The sight's id is sent as "pid" here, not "bid", together with type "4".
		params.put("pid", getIntent().getStringExtra("bid"));
		params.put("type", "4");
		Log.e("ddhhhhddd", params.get("pid").toString());
		aq.ajax(APPContext.raldanexURL +"get_lat_lng",
				params, JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						// Both callbacks dismiss the dialog that getdate opened, so it closes when
						// the first of the two requests returns.
						dimissProgressDialog();
						super.callback(url, object, status);
						// On a null response or any status other than "1", latss and startLng keep
						// their previous values, which are null on the first load.
						if (object != null && "1".equals(object.optString("status"))) {
							JSONObject obj = object.optJSONObject("list");
							latss = obj.optString("lat");
							startLng = obj.optString("lng");
						}
					}
				});
	}
	
	
	//地图路线
	public void tomap(View view) {
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", startLng);
		mapdata.put("end_lat", endLat + "");
		mapdata.put("end_lng", endLng + "");
		
		mapdata.put("hospitalname", "武大科技园");

		// If either start value is still null, only a toast appears and no route screen opens.
		if (startLng == null || latss == null) {
			showToatWithShort("未获取到相关位置！");
		}else {
			Intent intent = new Intent(this, RouteDemo.class).putExtra("point", mapdata);
			startActivity(intent);
		}
	}
	
	
	private void getdate() {
		 showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bid", bid);
		aq.ajax(APPContext.raldanexURL +"bendi_info",
				params, JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						if (object == null) {
							return;
						}
						// getString and getJSONArray throw on a missing key, so the first absent
						// field ends the update: fields already set keep their new text, and any
						// photos or recommendations after that point are skipped.
						try {
							Log.e("AAAAA", object.toString());
							tv_price.setText(object.getString("shop_price"));
							tv_opentime.setText(object.getString("start_time"));
							lon=object.getString("lng");
							lat=object.getString("lat");
							titleInfo= object.getString("title");
							tv_introduction.setText(object.getString("body"));
							tv_address.setText(object.getString("address"));
							address = object.getString("address");
							JSONArray piclist1 = object
									.getJSONArray("photo_list");
							// Paths are appended in response order; for example, a photo_list with
							// three entries adds three URLs, and loadimg then builds three pager
							// pages.
							for (int i = 0; i < piclist1.length(); i++) {
								piclist.add(piclist1.getJSONObject(i)
										.get("path").toString());

							}
							loadimg();
							// Each recommendation is copied into a map, with shop_price renamed to
							// price, so the adapter depends only on these five keys.
							JSONArray obj = object.getJSONArray("tuijian_list");
							for (int i = 0; i < obj.length(); i++) {

								JSONObject obj1 = obj.getJSONObject(i);
								HashMap<String, Object> map1 = new HashMap<String, Object>();
								map1.put("bid", obj1.getString("bid"));
								map1.put("img", obj1.getString("img"));
								map1.put("title", obj1.getString("title"));
								map1.put("price", obj1.getString("shop_price"));
								map1.put("address", obj1.getString("address"));
								cailist.add(map1);
								Log.e("BBBBBBBB", cailist.toString());
							}
							adapter.notifyDataSetChanged();
							ly_scroll.smoothScrollBy(0, 0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * Copies the URLs into an array and creates one full-size FIT_XY ImageView per URL. Picasso
	 * loads each image at 540 by 270 and shows empty_photo while loading or on error. The views
	 * are then handed to the pager with a callback that ignores page events.
	 */
	private void loadimg() {
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		for (int i = 0; i < adv.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			Picasso.with(getApplicationContext()).load(adv[i])
					.resize(540, 270)
					.placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo).into(img);

			images.add(img);
		}
		myviewpager.setViews(images, new ViewPagerLoading.Callback() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	public class cainxhAdapter extends BaseAdapter {
		ImageLoader imageLoader;
		private Context context;
		private ArrayList<HashMap<String, Object>> data;

		public cainxhAdapter(Context context,
				ArrayList<HashMap<String, Object>> cailist) {
			this.context = context;
			data = cailist;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("unused")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A holder is created on every call, but for a recycled row it is discarded in favour
			// of the one stored in the view's tag.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ershoufangtuijianlistdata, null);
				holder.pd_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_space = (TextView) convertView
						.findViewById(R.id.tv_space);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.pcimg = (ImageView) convertView
						.findViewById(R.id.img_pd);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Picasso.with(context).load(data.get(position).get("img").toString())
					.centerCrop().resize(300, 200)
					.placeholder(R.color.imageload5)
					.error(R.color.imageload7)
					.into(holder.pcimg);
			// Despite the names, tv_space shows the price with 元 appended, so "80" becomes 80元,
			// and tv_price shows the address.
			holder.tv_space
					.setText(data.get(position).get("price").toString() + "元");
			holder.pd_title.setText(data.get(position).get("title").toString());
			holder.tv_price.setText(data.get(position).get("address")
					.toString());

			return convertView;
		}

		private class ViewHolder {
			ImageView pcimg;
			TextView pd_title;
			TextView tv_space;
			TextView tv_price;
		}
	}

}
