/**
 * Stand-in for the Baidu location SDK's LocationClient (a device): the position is the app's setting
 * (string resources location_lat, location_lng, location_city, location_addr). start() and requestLocation()
 * post one fix on the main looper to the listeners registered when it is delivered; with a scan span of
 * 1000 ms or more, fixes repeat at that span until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private boolean pending;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			pending = false;
			if (!started) {
				return;
			}
			BDLocation location = readLocation(context);
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.getScanSpan() >= 1000 && !pending) {
				pending = true;
				handler.postDelayed(this, option.getScanSpan());
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		post();
	}

	/** Asks the running client for a fix now; a client that is not started answers nothing. */
	public void requestLocation() {
		if (started) {
			post();
		}
	}

	public void stop() {
		started = false;
		pending = false;
		handler.removeCallbacks(deliver);
	}

	public boolean isStarted() {
		return started;
	}

	private void post() {
		if (!pending) {
			pending = true;
			handler.post(deliver);
		}
	}

	/** The position of the app's setting (also the one place the GeoCoder stand-in knows). */
	public static BDLocation readLocation(Context context) {
		// readLocation is not part of the Baidu SDK, whose fixes come from the device's GPS, cell
		// and Wi-Fi. A missing resource throws Resources.NotFoundException, and a non-numeric lat
		// or lng throws NumberFormatException.
		BDLocation location = new BDLocation();
		location.setLatitude(Double.parseDouble(setting(context, "location_lat")));
		location.setLongitude(Double.parseDouble(setting(context, "location_lng")));
		location.setCity(setting(context, "location_city"));
		location.setAddrStr(setting(context, "location_addr"));
		return location;
	}

	private static String setting(Context context, String name) {
		Resources res = context.getResources();
		return res.getString(res.getIdentifier(name, "string", context.getPackageName()));
	}
}
