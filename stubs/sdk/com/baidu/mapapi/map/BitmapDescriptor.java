/** Stand-in for the Baidu map SDK's BitmapDescriptor: the image of a marker (the stand-in map draws none). */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
