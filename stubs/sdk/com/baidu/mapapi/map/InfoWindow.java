/** Stand-in for the Baidu map SDK's InfoWindow: a view shown above a point of the map, yOffset pixels off. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	private final View view;

	/**
	 * The position and yOffset are not kept here, while the SDK places the view with them.
	 */
	public InfoWindow(View view, LatLng position, int yOffset) {
		this.view = view;
	}

	public View getView() {
		return view;
	}
}
