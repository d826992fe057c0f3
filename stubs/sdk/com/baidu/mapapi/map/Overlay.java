/** Stand-in for the Baidu map SDK's Overlay: something added to a BaiduMap. */
package com.baidu.mapapi.map;

public class Overlay {
	BaiduMap map;

	Overlay() {
	}

	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
			map = null;
		}
	}
}
