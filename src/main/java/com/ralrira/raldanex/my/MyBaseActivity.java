package com.ralrira.raldanex.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;

import com.lorlania.library.activity.BaseActivity;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;

/**
 * The app's screens: the library BaseActivity with the user's preferences ("gds_raldanex"), a log
 * helper and the screen-change animation.
 */
public abstract class MyBaseActivity extends BaseActivity {

	public void LogInfo(String tag, String msg) {
		if (msg != null)
			Log.i(tag, msg);
	}

	public String getPreferences(String key) {
		return getSharedPreferences("gds_raldanex", Context.MODE_PRIVATE)
				.getString(key, "");
	}

	public void savePreferences(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences("gds_raldanex",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public boolean checkEditContentIsNull(EditText et) {
		return getEditTextString(et).equals("");
	}

	public ViewPagerLoading getViewpagerloading(int resid) {
		return (ViewPagerLoading) findViewById(resid);
	}

	public void activity_nimation() {
		overridePendingTransition(R.anim.slide_left2, R.anim.slide_left);
	}
}
