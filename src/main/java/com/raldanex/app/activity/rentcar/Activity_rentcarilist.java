/*
 * Shows either taxis or open orders as markers on a Baidu map, and refreshes them from the
 * rob_order endpoint. The flage intent extra picks the mode: "1" shows taxis and "2" shows orders.
 * initUI builds the map and starts location updates. The first location fix, each radio button
 * change and a repeating task that runs while the screen is resumed all send the same request
 * through getentdata. The response callback rebuilds the shared data list and the map markers in
 * the same order, and a marker tap finds its entry in data by coordinates to show a popup that
 * opens the detail screen.
 */
package com.raldanex.app.activity.rentcar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.index.QiangDanXQActivity;
import com.raldanex.app.activity.index.UserXDActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 在地图上显示出租车或抢单的数据
 */
public class Activity_rentcarilist extends MyBaseActivity {
	private String tle;
	private PullToRefreshListView list;
	private TextView tv_title;
	private RadioGroup rg_entertainmentselecbar;
	/**
	 * Only ever set to 1 in this class, so every request asks for the first page.
	 */
	private int page = 1;// 页码
	private MapView mMapView = null;
	private BaiduMap mBaiduMap;// 显示地图的Map对象。
	private boolean isfirst = true;// 判断是不是第一次打开这个请求地图位置的界面
	private ArrayList<HashMap<String, String>> datas;
	/**
	 * One map per marker from the last successful response, in the order the markers were added;
	 * every value is stored as a String.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private String shifu, type, cid;
	/**
	 * Set only from the first location fix; both stay 0.0 until then.
	 */
	double lat, lng;
	Handler handler2 = new Handler();
	private GetshowThread getshow = new GetshowThread();
	private SDKReceiver mReceiver;
	private LinearLayout nonetLayout;
	LocationClient mLocClient;
	public MyLocationListenner myListener;
	LocationClientOption option;
	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		
		// The SDK is initialized before setContentView because the layout holds a MapView.
		SDKInitializer.initialize(getApplicationContext());
		
		// 得到一个InteneFilter对象
		IntentFilter iFilter = new IntentFilter();
		// 设置广播的Action
		iFilter.addAction("permission check error");
		// Both actions are handled by SDKReceiver; the receiver is unregistered in onDestroy.
		iFilter.addAction("network error");
		// 实例化一个BroadcastReceiver对象
		mReceiver = new SDKReceiver();
		// 注册广播
		registerReceiver(mReceiver, iFilter);
		setContentView(R.layout.activity_rentcarlist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// flage decides the whole mode; any other value leaves the title unset, and later requests
		// then go out without ok, uid or a type override.
		if("1".equals(getIntent().getStringExtra("flage"))){
			tv_title.setText("出租车");
			showRightText("打车");
		}else if("2".equals(getIntent().getStringExtra("flage"))){
			tv_title.setText("抢单");
		}
		// The listener must exist before getlnla registers it, and initMap must run first because
		// getlnla uses mBaiduMap and mMapView.
		myListener = new MyLocationListenner();
		initMap();
		getlnla();
		data = new ArrayList<HashMap<String, Object>>();
		rg_entertainmentselecbar = getRadioGroup(R.id.rg_myyinrg);
		rg_entertainmentselecbar
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						switch (arg1) {
						case R.id.rdio_1:// 出租车
							// Each choice empties data, resets the page and requests again, but
							// the old markers stay until a successful response clears the map, so
							// a tap in between finds no entry. With flage 1 or 2, getentdata
							// replaces this type string with 1 or 2.
							data.clear();
							page = 1;
							type = "出租车";
							setTitle(type);
							GetData(type);
							break;
						case R.id.radio_2:// 货车
							data.clear();
							type = "货车";
							page = 1;
							setTitle(type);
							GetData(type);
							break;
						case R.id.rdio_3:// 三轮车
							data.clear();
							page = 1;
							type = "三轮车";
							setTitle(type);
							GetData(type);
							break;
						case R.id.rdio_4:// 板车
							data.clear();
							page = 1;
							type = "板车";
							setTitle(type);
							GetData(type);
							break;
						default:
							break;
						}
					}
				});

	}

	// 获取数据
	private void GetData(String type) {
		// Only page and type are set here; getentdata adds the mode-specific parameters.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");// 请求页码
		map.put("type", type);// 类型
		getentdata(map);
	}

	private void getlnla() {
		// 地图初始化
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());
		// Fixes arrive on myListener; only the first one moves the map and sends a request.
		mLocClient.registerLocationListener(myListener);
		option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// bd09ll returns coordinates in the system the Baidu map draws in.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setAddrType("all");//返回的定位结果包含地址信息
		// Asks for a location fix every 1000 ms until onDestroy stops the client.
		option.setScanSpan(1000);//设置每一秒执行一次
		mLocClient.setLocOption(option);
		mLocClient.start();
		//地图不显示缩放
		mMapView.showZoomControls(false);
	}

	String end,start;
	String name,phone,id;
	String uid = "";
	@Override
	public void regUIEvent() {
		// 为markma添加监听事件
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker arg0) {
				// 查找与点击的覆盖物坐标相同的数据
				for (int i = 0; i < data.size(); i++) {
					// These are the strings stored by the callback; a non-numeric one throws
					// NumberFormatException out of this handler.
					double mylat = Double.valueOf(data.get(i).get("lat").toString());
					double mylng = Double.valueOf(data.get(i).get("lng").toString());
					APPContext.LogInfo("进度", mylat +"");
					APPContext.LogInfo("进度", mylng + "");
					HashMap<String, Object> hmap = new HashMap<String, Object>();
					
					// Markers were built from these same strings in coverClickEvent, so exact
					// equality finds the entry; every entry at the same point passes this test.
					if(arg0.getPosition().latitude==mylat && arg0.getPosition().longitude ==mylng){//查找与传回给地图的经纬度是否对应，对应后则显示对应此经纬度覆盖的数据
						Button button = new Button(getApplicationContext());
						button.setBackgroundResource(R.drawable.popup);
						if("1".equals(getIntent().getStringExtra("flage"))){
							
							button.setText("司机："+data.get(i).get("uname")+"   电话："+data.get(i).get("mobile").toString());
						}else if("2".equals(getIntent().getStringExtra("flage"))){
							button.setText("用户："+data.get(i).get("uname")+"   电话："+data.get(i).get("mobile").toString());
							// These shared fields are read only when the popup button is clicked,
							// so they hold the values of the last matching entry; with flage 1,
							// id, start and end stay null.
							id = data.get(i).get("id").toString();
							uid = data.get(i).get("uid").toString();
							start = data.get(i).get("start").toString();
							end = data.get(i).get("end").toString();
						}
						name = data.get(i).get("uname").toString();
						phone = data.get(i).get("mobile").toString();
						button.setTextColor(Color.BLACK);
						button.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Example: tapping an order marker at lat 30.1, lng 120.2 finds
								// its entry, and a click on its popup passes that entry's uname,
								// mobile, id, start and end, plus the flage value.
								Intent intent = new Intent(Activity_rentcarilist.this,QiangDanXQActivity.class).putExtra("flage", getIntent().getStringExtra("flage"))
										.putExtra("name", name).putExtra("phone", phone).putExtra("id", id)
										.putExtra("end", end).putExtra("start", start);
								startActivity(intent);
							}
						});
						LatLng pt = new LatLng(mylat, mylng);
						// 下面泡泡的位置
						InfoWindow mInfoWindow = new InfoWindow(button, pt, -47);
						// 显示InfoWindow
						mBaiduMap.showInfoWindow(mInfoWindow);
					}
				}
				
				return false;
			}

		});
		 aq.id(R.id.tv_right).clicked(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(Activity_rentcarilist.this, UserXDActivity.class);
					// Both are 0.0 if no location fix has arrived yet.
					intent.putExtra("lat", lat);
					intent.putExtra("lng", lng);
					startActivity(intent);
				}
			});
	}


	// 初始化地图
	private void initMap() {
		list = (PullToRefreshListView) findViewById(R.id.list_rentcar);
		// Only the map is shown on this screen; the list view stays hidden.
		list.setVisibility(View.GONE);
		mMapView = (MapView) findViewById(R.id.rentcar_bmapview);

		// 初始化地图位置
		mBaiduMap = mMapView.getMap();
		// Starts at zoom level 17 before the first fix recenters the map.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
		mBaiduMap.setMapStatus(msu);
	}

	// 请求地图覆盖物的数据
	private void getentdata(HashMap<String, String> param) {
		if("1".equals(getIntent().getStringExtra("flage"))){
			param.put("ok", "0");
			// ok and uid are added the same way in both modes; only type differs, and it
			// overwrites the value from GetData.
			param.put("uid", getPreferences("uid"));
			param.put("type", "1");
			
		}else if("2".equals(getIntent().getStringExtra("flage"))){
			
			param.put("ok", "0");
			param.put("uid", getPreferences("uid"));
			param.put("type", "2");
		}
		// The response goes to ActivityCommunicateListCallback, which rebuilds data and the
		// markers.
		aq.ajax(APPContext.scyuexiURL + "rob_order",
				param,JSONObject.class,
				new ActivityCommunicateListCallback());
	}

	@SuppressWarnings("unused")
	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			if (object != null) {
				Log.e("TAQ", object.toString());
			}
			// The dialog is dismissed before parsing, so it also closes when parsing fails.
			dimissProgressDialog();
			try {
				if (object != null) {
					Log.e("object---", object.toString());
				}
				// A null response throws here and the catch leaves data and markers unchanged; a
				// status other than 1 also leaves them as they were.
				if (object.getString("status").equals("1")) {// 如果请求成功
					Log.e("0.0", "------");
					//lsit方法获取的为对应需求的一些详细数据
					JSONArray list = object.getJSONArray("list");
					// Clearing both together keeps entry i of data matched to the i-th marker
					// added below.
					data.clear();
					mBaiduMap.clear();
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("lat", obj.get("lat").toString());
						map.put("lng", obj.get("lng").toString());
						map.put("uname", obj.get("uname").toString());
						map.put("mobile", obj.get("mobile").toString());
						// The extra fields are kept only for orders, where the tap handler passes
						// them to the detail screen.
						if("2".equals(getIntent().getStringExtra("flage"))){
							map.put("id", obj.get("id").toString());
							map.put("uid", obj.get("uid").toString());
							map.put("uid", obj.get("uid").toString());
							map.put("start", obj.get("start").toString());
							map.put("end", obj.get("end").toString());
						}
						// A missing key throws JSONException; entries before it stay in data and
						// on the map, and the rest are dropped.
						coverClickEvent(Double.valueOf(obj.get("lat").toString()),Double.valueOf(obj.get("lng").toString()));
						data.add(map);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 显示覆盖物
	private void coverClickEvent(double lat, double lng) {
		// 位置
	
			LatLng point = new LatLng(lat, lng);
			// 图标
			BitmapDescriptor bitmap = null;
			// Any other flage leaves the icon null.
			if("1".equals(getIntent().getStringExtra("flage"))){
				bitmap = BitmapDescriptorFactory.fromResource(R.drawable.car1);
			}else if("2".equals(getIntent().getStringExtra("flage"))){
				bitmap = BitmapDescriptorFactory.fromResource(R.drawable.user_tt1);
			}
			// 图标
			OverlayOptions conver = new MarkerOptions().position(point)
					.icon(bitmap);
			// 把准备好的元素，添加到百度的地图集合里
			mBaiduMap.addOverlay(conver);
		}

	class GetshowThread implements Runnable {
		@Override
		public void run() {

			// Runs every 6000 ms while the screen is resumed. Each successful response replaces
			// the entries in data and the markers on the map.
			GetData(type);// 定时请求数据更新
			handler2.postDelayed(this, 6000);
		}
	}

	@Override
	protected void onPause() {
		// Removing the callback here pairs with the post in onResume, so each resume starts a
		// single refresh cycle rather than stacking another.
		handler2.removeCallbacks(getshow);
		mMapView.onPause();
		super.onPause();

	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
		// The first run happens right away, before any location fix, so the first request goes out
		// with type null and page 1; onPause stops the runs.
		handler2.post(getshow);

	}

	@Override
	protected void onDestroy() {
		// 取消注册广播
		super.onDestroy();
		// Matches the registerReceiver call in initUI.
		unregisterReceiver(mReceiver);
		// 取消注册百度地图
		if (option != null) {
			if (option.isOpenGps()) {
				option.setOpenGps(false);  // 关闭gps
			}
		}
		mLocClient.unRegisterLocationListener(myListener);
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		// With mMapView null, MyLocationListenner ignores fixes that arrive after destruction.
		mMapView = null;
		handler2.removeCallbacks(getshow);
	}

	@Override
	public void back(View v) {
		finish();
	}

	// 定位结果回调
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.direction(0).latitude(location.getLatitude())
					.longitude(location.getLongitude())
					.build();

			// Every fix moves the my-location dot; its direction is fixed at 0.
			mBaiduMap.setMyLocationData(locData);
			// Only the first fix centers the map, stores lat and lng and sends a request with the
			// current page and type, so later fixes never update lat and lng.
			if (isfirst) {
				isfirst = false;

				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());

				MapStatus status = new MapStatus.Builder().target(ll).build();
				MapStatusUpdate u = MapStatusUpdateFactory
						.newMapStatus(status);
				mBaiduMap.animateMapStatus(u); // 设置地图移动至该点
				// 在此完成所有最初启动时的初始化操作 定位在那个位置
				if (location != null) {

					location.getCity();

					lat = location.getLatitude();
					lng = location.getLongitude();
					Log.e("A", lat + "," + lng + location.getCity());

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("page", page + "");// 请求页码
					map.put("type", type);// 类型
					getentdata(map);
				}
			}
		}

	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class SDKReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String s = intent.getAction();
			// The message is written in red into the view with id start.
			TextView text = (TextView) findViewById(R.id.start);
			text.setTextColor(Color.RED);
			if (s.equals("permission check error")) {
				text.setText("key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
			} else if (s.equals("network error")) {
				text.setText("网络出错");
			}
		}
	}
}
