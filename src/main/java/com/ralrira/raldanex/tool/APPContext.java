/*
 * The application object keeps itself in a static field when created and fills the static module
 * addresses from a string resource. Screens build their requests from those addresses, and the
 * static helpers reach the app through the same instance. So nothing may read the addresses or
 * call showToatWithShort before the Application is created. All preferences are strings in one
 * private SharedPreferences file.
 */
package com.ralrira.raldanex.tool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.lorlania.library.activity.AppManager;
import com.lorlania.wuxianyuexi.R;

/**
 * The application: the backend's addresses, the user's preferences and a few helpers.
 */
public class APPContext extends Application {

	/**
	 * Set in onCreate and null before it, so getInstance and showToatWithShort work only once the
	 * application has started.
	 */
	private static APPContext instance;

	/** The backend, read from the setting R.string.server_url. */
	public static String serverURL;
	public static String raldanexURL;
	public static String raldanexURLs;
	public static String scyuexiURL;
	public static String sqyuexiURL;
	public static String mbyyuexiURL;
	public static String yuexicommunityURL;

	public static final String IMAGES_DIR = Environment
			.getExternalStorageDirectory().getPath() + "/wuxianyuexi/images/";

	/** Pictures of the second-hand categories, in the order of R.array.ershou_string. */
	public static final int[] ERSHOU_IMG = { R.drawable.ic_home_telephone,
			R.drawable.ic_home_business, R.drawable.ic_home_business2 };

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		setServer(getString(R.string.server_url));
	}

	/** Points every module's address at one backend. */
	public static void setServer(String url) {
		// Each address is the base plus a script name and "act=", so callers append only the
		// action name. Nothing is inserted between base and script, so the base must end in a
		// slash: a base B gives B + "shop.php?act=". Three pairs end up identical: raldanexURL and
		// raldanexURLs, scyuexiURL and mbyyuexiURL, sqyuexiURL and yuexicommunityURL.
		serverURL = url;
		raldanexURL = url + "index.php?act=";
		raldanexURLs = url + "index.php?act=";
		scyuexiURL = url + "shop.php?act=";
		sqyuexiURL = url + "club.php?act=";
		mbyyuexiURL = url + "shop.php?act=";
		yuexicommunityURL = url + "club.php?act=";
	}

	public static APPContext getInstance() {
		return instance;
	}

	public static void LogInfo(String tag, String msg) {
		// A null message is dropped instead of being handed to Log.i.
		if (msg != null)
			Log.i(tag, msg);
	}

	public static void showToatWithShort(String msg) {
		Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
	}

	public String getPreferences(String key) {
		// A missing key reads as "" rather than null, so callers test for an empty string; a
		// cleared log-in reads as "" too.
		return getSharedPreferences("gds_raldanex", Context.MODE_PRIVATE)
				.getString(key, "");
	}

	public void savePreferences(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences("gds_raldanex",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously, so a getPreferences call right after already sees the new
		// value.
		editor.commit();
	}

	public int getWindowWith() {
		// Physical pixels of the current display, not dp.
		return getResources().getDisplayMetrics().widthPixels;
	}

	public void addActivity(Activity activity) {
		AppManager.getAppManager().addActivity(activity);
	}

	public void finishAllActivity() {
		AppManager.getAppManager().finishAllActivity();
	}
}
