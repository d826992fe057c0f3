/*
 * Shows one 4S shop from the row map passed in the "list" extra: title, body, address, phone and a
 * one-image pager. It also fetches the shop's coordinates from get_lat_lng by its bid into latss
 * and lngss, and takes the device position from BaiduLocation into latitude and longitude. tomap
 * combines both into a route request, but only once the shop coordinates have arrived. The share
 * icon opens a share board with the title and image URL, and the tuwendt view opens a web page for
 * the same bid.
 */
package com.raldanex.app.activity.local;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.easemob.applib.utils.BaiduLocation;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.shared.CustomShareBoard;
import com.raldanex.webview.tuwen_webview;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Activity_fourSshopdt extends MyBaseActivity {

	private TextView tv_biaoti, tv_body, tv_address, tv_number, tv_phonenumber,
			tv_connectperson;
	private ImageView img_fx;
	private RelativeLayout rl_fs;
	private String img;
	private Double latitude, longitude;
	HashMap<String, Object> map=new HashMap<String, Object>();
	List<String> piclists;
	Context context;
private String latss,lngss;
	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_fourshopdt);
		Intent in = getIntent();
		setTitle("4S店");
		// loadjw needs only the "bid" extra, so it can run before the row map is read.
		loadjw();
		piclists=new ArrayList<String>();
		// Expects the HashMap sent by Activity_fourSshop; setViews reads its title, body, address,
		// tel and img keys, and the tuwendt click reads bid.
		map=(HashMap<String, Object>) in.getSerializableExtra("list");
		img = map.get("img").toString();
		// A second coordinate request; whichever response comes back last sets latss and lngss.
		loadjw();
		Log.e("TAG", map.toString());
		setViews();
		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(getIntent(tuwen_webview.class)
						.putExtra("gid", map.get("bid").toString())
						.putExtra("type", "3"));
			}
		});

		BaiduLocation.location(Activity_fourSshopdt.this,
				new BaiduLocation.OnLocation() {

					@Override
					public void onStart() {

					}

					@Override
					public void onResult(BDLocation location,
							LocationClient mLocationClient) {
						// The device position is stored only when this result arrives; until then
						// latitude and longitude stay null.
						latitude = location.getLatitude();
						longitude = location.getLongitude();
					}
				});

	}

	private void setViews() {
		tv_biaoti = (TextView) findViewById(R.id.tv_biaoti);
		tv_body = (TextView) findViewById(R.id.tv_body);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
		tv_connectperson = (TextView) findViewById(R.id.tv_connectperson);
		img_fx = (ImageView) findViewById(R.id.img_fx);
		ViewPagerLoading img_tupian=(ViewPagerLoading) findViewById(R.id.img_tupian);
		rl_fs = (RelativeLayout) findViewById(R.id.rl_fs);
		lunbotu(rl_fs);
		tv_biaoti.setText(map.get("title").toString());
		tv_body.setText(map.get("body").toString());
		tv_address.setText(map.get("address").toString());
		tv_number.setText(map.get("tel").toString());
		tv_phonenumber.setText("电话：" + map.get("tel").toString());
		tv_connectperson.setText("联系人：" + map.get("body"));
		// piclists gets only this image URL, so the pager holds a single page.
		piclists.add(map.get("img").toString());
		loadimg(img_tupian,piclists);
		tel=map.get("tel").toString();
		
	}

	@Override
	public void loadimg(ViewPagerLoading myviewpager,List<String> piclist) {
		ArrayList<View> images = new ArrayList<View>();
		// Copies the URLs into an array, then builds one center-cropped ImageView per URL. Picasso
		// resizes each image to 900 by 300 and shows empty_photo both while it loads and if it
		// fails.
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		

		for (int i = 0; i < adv.length; i++) {
			ImageView img = new ImageView(Activity_fourSshopdt.this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Picasso.with(getApplicationContext()).load(adv[i])
					.resize(900, 300)
					.placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo).into(img);
			images.add(img);

		}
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
//为了地图需要的
	public void loadjw() {

		Map<String, Object> params1 = new HashMap<String, Object>();
		// The shop is looked up by the bid extra with type "1"; on status "1" the lat and lng
		// strings under "list" are kept for tomap.
		params1.put("pid", getIntent().getStringExtra("bid"));
		params1.put("type", "1");
		Log.e("ddhhhhddd",params1.get("pid").toString());
		 aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						        super.callback(url, object, status);
								if (object == null) {
									return;
								}
								Log.e("object",object.toString());
								if ("1".equals(object.optString("status"))) {
								 JSONObject obj = object.optJSONObject("list");
								 latss =obj.optString("lat");
								 lngss =obj.optString("lng");
							}
					}
				});
	
	}

	@Override
	public void regUIEvent() {
		img_fx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Share data: Flag "1", the title shown on screen, and the image URL under the key
				// "map".
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Flag", "1");
				map.put("title", tv_biaoti.getText().toString());
				map.put("map", img);
				CustomShareBoard shareBoard = new CustomShareBoard(Activity_fourSshopdt.this, map);
				shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

			}
		});
	}
	public void tomap(View view){
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city", "深圳市");
		// The shop coordinates from loadjw go in as the start and the device position as the end.
		// A null Double joined with "" becomes the text "null".
		mapdata.put("start_lat",latss);
		mapdata.put("start_lng",lngss);
		mapdata.put("end_lat", latitude+"");
		mapdata.put("end_lng", longitude+"");
		mapdata.put("hospitalname", "武大科技园");
		Log.e("ddsssd", "1:"+latss+"2:"+lngss+"3:"+latitude+"4:"+longitude);
		// Only the shop coordinates are checked; if either is still null, a toast is shown instead
		// of opening the route screen.
		if(lngss!=null&&latss!=null){
			Intent intent = new Intent(this,RouteDemo.class).putExtra("point", mapdata);
			startActivity(intent);
		}else{
			showToatWithShort("未获取到相关位置！");
		}
	}
}
