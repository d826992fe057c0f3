/*
 * Map screen that geocodes the address in the Intent's "city" and "dizhi" extras, clears the map,
 * drops a marker at the result and zooms to level 19. Tapping a marker opens an info window
 * showing the Intent's "title". A "my location" view fetches the device position through
 * GetLatLngMethod, marks it and zooms to level 15. A mode button cycles the location display, and
 * a radio group swaps the location icon. An SDK broadcast receiver, registered in initUI and
 * unregistered in onDestroy, writes key or network errors into a status text view.
 */
package com.easemob.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.raldanex.utils.GetLatLngMethod;
import com.raldanex.utils.LatLngCallBack;

import java.util.List;

public class RoutePlanDemoy extends MyBaseActivity implements OnGetGeoCoderResultListener {
	private static final String LTAG = RoutePlanDemoy.class.getSimpleName();

	/**
	 * 定位sdk的核心类
	 */
	LocationClient mLocClient;
	/**
	 * MapView 是地图主控件
	 */
	MapView mMapView;

	BaiduMap mBaiduMap;

	// UI相关
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	/**
	 * 当前定位模式
	 */
	private LocationMode mCurrentMode;
	/**
	 * 定位图标描述
	 */
	BitmapDescriptor mCurrentMarker;

	/**
	 * 定位按钮
	 */
	Button requestLocButton;

	/**
	 * This holds the last position delivered by the my-location lookup, written in its callback
	 * and then passed to centerPoint.
	 */
	private double location_lat;
	private double location_lng;
	boolean isFirstLoc = true; // 是否首次定位
	Button mBtnPre = null;
	Button mBtnNext = null;
	int nodeIndex = -1;
	RouteLine route = null;
	OverlayManager routeOverlay = null;
	boolean useDefaultIcon = false;
	private TextView popupText = null;
	RoutePlanSearch mSearch = null;
	private List<TransitRouteLine> list;

	private TextView tv_my_location;
	private TextView tv_title_map;
	/**
	 * This popup holds titlelist. It is focusable and touchable outside so that a touch elsewhere
	 * can dismiss it.
	 */
	PopupWindow title_button;
	private ListView titlelist;
	/**
	 * The geocoder reports back to this activity's onGetGeoCodeResult and
	 * onGetReverseGeoCodeResult.
	 */
	GeoCoder weizhi = null;

	/**
	 * It lives from its registration in initUI until onDestroy unregisters it.
	 */
	private SDKReceiver mReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 取消注册广播
		unregisterReceiver(mReceiver);
	}

	/**
	 * 回退
	 *
	 * @param v
	 */
	@Override
	public void back(View v) {
		// The map view is destroyed and nulled before the base back handling runs, so nothing may
		// touch mMapView afterwards.
		mMapView.onDestroy();
		mMapView = null;
		super.back(v);
	}

	/**
	 * Double.valueOf throws NullPointerException for null and NumberFormatException for
	 * non-numeric text.
	 */
	public Double getdouble(String string) {
		return Double.valueOf(string);
	}

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * SDK initialisation comes before setContentView because the layout inflates a MapView, which
	 * needs the Baidu SDK ready.
	 */
	@Override
	public void initUI() {
		// 地图初始化
		SDKInitializer.initialize(this);
		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		// These literal action strings must match the ones SDKReceiver compares against.
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		mReceiver = new SDKReceiver();
		// Registered here, and unregistered at onDestroy.
		registerReceiver(mReceiver, iFilter);

		setContentView(R.layout.activity_location);

		tv_my_location = (TextView) findViewById(R.id.tv_my_location);
		tv_title_map = (TextView) findViewById(R.id.tv_title_map);

		// 我的位置
		tv_my_location.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog opens before the asynchronous lookup and is dismissed only inside its
				// callback.
				showProgressDialog("正在获取位置...", true);
				GetLatLngMethod.getlnla(getApplicationContext(), new LatLngCallBack() {

					@Override
					public void getLatLng(double lat, double lng) {
						location_lat = lat;
						location_lng = lng;
						dimissProgressDialog();
						LatLng point = new LatLng(lat, lng);
						// 构建Marker图标
						BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
						// 构建MarkerOption，用于在地图上添加Marker
						OverlayOptions conver = new MarkerOptions().position(point).icon(bitmap);// 添加覆盖物
						// Markers are added without clearing, so repeated taps stack markers at
						// each reported position.
						mBaiduMap.addOverlay(conver);
						// The device position is shown at zoom 15, compared with 19 for the
						// geocoded address.
						centerPoint(location_lat, location_lng, 15);

					}
				});

			}
		});

		mMapView = (MapView) findViewById(R.id.location_bmapview);
		mBaiduMap = mMapView.getMap();

		weizhi = GeoCoder.newInstance();
		weizhi.setOnGetGeoCodeResultListener(this);

		// The request fires at once with the Intent extras. Its result arrives later in
		// onGetGeoCodeResult, which needs mBaiduMap already set above.
		weizhi.geocode(new GeoCodeOption().city(getIntent().getStringExtra("city")).address(getIntent().getStringExtra("dizhi")));
		mMapView.showZoomControls(false);
		BaiduMapOptions mapOptions = new BaiduMapOptions();
		mapOptions.scaleControlEnabled(false);

		requestLocButton = (Button) findViewById(R.id.button1);

		mCurrentMode = LocationMode.NORMAL;
		requestLocButton.setText("普通");
		mBaiduMap = mMapView.getMap();

		// The ListView is pulled out of an inflated layout and used alone as the popup's content.
		titlelist = (ListView) LayoutInflater.from(this).inflate(R.layout.item_title_listview, null).findViewById(R.id.list);
		title_button = new PopupWindow(titlelist, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		title_button.setFocusable(true);
		title_button.setOutsideTouchable(true);
		title_button.update();
		// A non-null background is set so that outside touches can dismiss the popup on older
		// Android versions.
		title_button.setBackgroundDrawable(new BitmapDrawable());

		View.OnClickListener btnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each click advances one step: NORMAL to FOLLOWING, FOLLOWING to COMPASS, COMPASS
				// to NORMAL. The button text names the new mode, and mCurrentMarker is reused.
				switch (mCurrentMode) {
					case NORMAL:
						requestLocButton.setText("跟随");
						mCurrentMode = LocationMode.FOLLOWING;
						mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
						break;
					case COMPASS:
						requestLocButton.setText("普通");
						mCurrentMode = LocationMode.NORMAL;
						mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
						break;
					case FOLLOWING:
						requestLocButton.setText("罗盘");
						mCurrentMode = LocationMode.COMPASS;
						mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
						break;
					default:
						break;
				}
			}
		};
		requestLocButton.setOnClickListener(btnClickListener);

		RadioGroup group = (RadioGroup) this.findViewById(R.id.radioGroup);
		radioButtonListener = new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Either choice also stores the icon in mCurrentMarker, so later mode changes keep
				// it. The current mode is passed unchanged.
				if (checkedId == R.id.defaulticon) {
					// 传入null则，恢复默认图标
					mCurrentMarker = null;
					mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
				}
				if (checkedId == R.id.customicon) {
					// 修改为自定义marker
					mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
					mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
				}
			}
		};
		group.setOnCheckedChangeListener(radioButtonListener);
	}

	/**
	 * 使地图的中心点引导,指定点
	 */
	private void centerPoint(double location_lat, double location_lng, int num) {
		// The camera jumps, with no animation, to the point at zoom level num. The callers pass 15
		// or 19.
		LatLng cenpt = new LatLng(location_lat, location_lng);
		// 定义地图状态
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(num).build();

		// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);

		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}

	/**
	 * This adds the address marker and installs the map's only marker-click listener. The listener
	 * ignores which marker was hit and always opens the window at this address, so tapping a
	 * my-location marker shows it too.
	 */
	private void coverClickEvent(final double location_lat, final double location_lng) {

		LatLng point = new LatLng(location_lat, location_lng);
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions conver = new MarkerOptions().position(point).icon(bitmap);// 添加覆盖物
		mBaiduMap.addOverlay(conver);

		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker arg0) {
				final Button button = new Button(getApplicationContext());
				button.setBackgroundResource(R.drawable.popup);
				button.setText(getIntent().getStringExtra("title"));
				button.setTextColor(Color.BLACK);
				LatLng pt = new LatLng(location_lat, location_lng);
				// -47 is passed as the InfoWindow's y offset from the point.
				InfoWindow mInfoWindow = new InfoWindow(button, pt, -47);
				mBaiduMap.showInfoWindow(mInfoWindow);
				// Returning false leaves the tap unconsumed by this listener.
				return false;
			}
		});

	}

	@Override
	public void regUIEvent() {
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
		// A null or failed result leaves the map untouched. On success, clear() first removes all
		// earlier overlays, including my-location markers.
		if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
			mBaiduMap.clear();
			coverClickEvent(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
			centerPoint(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude, 19);
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		// On success, all overlays are replaced with one marker at the result, and the map pans
		// there without changing zoom.
		if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
			mBaiduMap.clear();
			mBaiduMap.addOverlay(new MarkerOptions().position(reverseGeoCodeResult.getLocation())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(reverseGeoCodeResult.getLocation()));
		}
	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class SDKReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String s = intent.getAction();
			// Both registered actions are logged and turn the status text red, and each sets its
			// own message.
			Log.d(LTAG, "action: " + s);
			// The view is looked up by id in the activity's current layout on each broadcast.
			TextView start = (TextView) findViewById(R.id.start);
			start.setTextColor(Color.RED);
			if (s.equals("permission check error")) {
				start.setText("key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
			} else if (s.equals("network error")) {
				start.setText("网络出错");
			}
		}
	}
}
