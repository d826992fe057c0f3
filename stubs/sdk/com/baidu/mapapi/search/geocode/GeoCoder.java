/**
 * Stand-in for the Baidu search SDK's GeoCoder (no network): the only place it knows is the app's setting
 * (LocationClient.readLocation, through the context given to SDKInitializer). An address equal to that
 * setting's address, in no city or its city, is found at the setting's point; anything else answers
 * RESULT_NOT_FOUND. The answer is posted on the main looper.
 */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Only forward geocoding is done here. onGetReverseGeoCodeResult is never called, because the
	 * SDK's reverseGeoCode has no counterpart in this stub.
	 */
	public boolean geocode(GeoCodeOption option) {
		final GeoCodeResult result = find(option);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	private GeoCodeResult find(GeoCodeOption option) {
		Context context = SDKInitializer.getContext();
		if (context != null && option.address != null) {
			BDLocation here = LocationClient.readLocation(context);
			// This is a whole-string match against the app's setting, where the SDK's service
			// resolves any address.
			if (option.address.trim().equals(here.getAddrStr())
					&& (option.city == null || option.city.trim().equals(here.getCity()))) {
				return new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
						new LatLng(here.getLatitude(), here.getLongitude()));
			}
		}
		return new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
	}
}
