/** Stand-in for the Baidu map SDK's BaiduMapOptions: settings for a new map view. */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
	private boolean scaleControlEnabled = true;

	public BaiduMapOptions scaleControlEnabled(boolean enabled) {
		scaleControlEnabled = enabled;
		return this;
	}
}
