/** Stand-in for the Baidu map SDK's BaiduMapOptions: settings for a new map view. */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
	/**
	 * This is ignored here, where the SDK turns the scale bar on or off.
	 */
	public BaiduMapOptions scaleControlEnabled(boolean enabled) {
		return this;
	}
}
