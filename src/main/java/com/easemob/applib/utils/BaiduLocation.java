/*
 * Wraps one lazily created Baidu LocationClient kept in static state. location stores the caller's
 * callback and starts the client. The listener hands the first result to that callback and then
 * stops the client.
 */
package com.easemob.applib.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiduLocation {

	/**
	 * Shared across calls: a second location call made before a result arrives replaces this, so
	 * only the newer callback gets the fix.
	 */
	private static OnLocation callback;
	private static LocationClient locationClient = null;

	/**
	 * 发起一次定位，结果通过callback返回，收到结果后自动stop LocationClient
	 */
	public static void location(Context context, OnLocation callback) {
		BaiduLocation.callback = callback;
		requestLocation(context);
	}

	private BaiduLocation() {

	}

	private static void requestLocation(Context context) {
		// The client and its listener are built once, with the first caller's context; later calls
		// only start it again.
		if (locationClient == null) {
			locationClient = new LocationClient(context);
			locationClient.registerLocationListener(new BDLocationListener() {

				public void onReceivePoi(BDLocation arg0) {
				}

				@Override
				public void onReceiveLocation(BDLocation arg0) {
					callback.onResult(arg0, locationClient);
					locationClient.stop();
				}
			});
			LocationClientOption option = new LocationClientOption();
			option.setAddrType("all");
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			// A scan span of 0 asks for a single fix instead of periodic updates.
			option.setScanSpan(0);
			locationClient.setLocOption(option);
		}
		locationClient.start();
	}

	public interface OnLocation {
		public void onResult(BDLocation bdLocation, LocationClient client);

		public void onStart();
	}
}
