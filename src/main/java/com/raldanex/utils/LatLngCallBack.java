package com.raldanex.utils;

/**
 * 获取经纬度的回调
 */
public interface LatLngCallBack {
	/**
	 * @param lat 纬度
	 * @param lng 经度
	 */
	public void getLatLng(double lat, double lng);
}
