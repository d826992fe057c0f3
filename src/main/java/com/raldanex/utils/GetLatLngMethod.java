/*
 * Requests one location fix from BaiduLocation and passes its latitude and longitude to the
 * callback.
 */
package com.raldanex.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.easemob.applib.utils.BaiduLocation;

/**
 * 获取本机经纬度
 */
public class GetLatLngMethod {

	/**
	 * 定位一次，结果通过callBack返回
	 */
	public static void getlnla(Context context, final LatLngCallBack callBack) {
		BaiduLocation.location(context, new BaiduLocation.OnLocation() {

			@Override
			public void onStart() {
			}

			@Override
			public void onResult(BDLocation bdLocation, LocationClient client) {
				// Latitude comes first, matching the order of LatLngCallBack.getLatLng.
				callBack.getLatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
			}
		});
	}
}
