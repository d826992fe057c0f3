/*
 * Shows a splash screen that fades in, loads a launch image from the server, and after a fixed
 * delay moves on. init, called from initUI, starts a 3.5-second fade, requests the banner list,
 * and posts a delayed message to mHandler chosen by the stored "isFirstIn" flag. handleMessage
 * opens Zhuyeactivity for GO_HOME and finishes the splash. onDestroy clears pending messages, and
 * onResume and onPause report session timing to the push library.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

	Handler handler;
	boolean isFirstIn = false;

	private final int GO_HOME = 1000;
	private final int GO_GUIDE = 1001;
	// 延迟2秒
	private final long SPLASH_DELAY_MILLIS = 2000;

	private final String SHAREDPREFERENCES_NAME = "first_pref";

	private RelativeLayout rootLayout;
	private ImageView img_welcome;

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(SplashActivity.this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(SplashActivity.this); // 统计时长
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending message and callback, so a delayed GO_HOME cannot
		// start the home page after this activity is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.splash);
		init();
	}

	private void getimg() {
		Map<String, String> params = new HashMap<String, String>();
		// Filter value that picks which banner category the server returns for the launch image.
		params.put("class1", "APP启动页");
		aq.ajax(APPContext.raldanexURL + "banner_list", params, JSONArray.class,
				new AjaxCallback<JSONArray>() {
					@SuppressWarnings("deprecation")
					@Override
					public void callback(String url, JSONArray object,
							AjaxStatus status) {
						Log.e("object", String.valueOf(object));
						super.callback(url, object, status);
						// Only the first array element is used. An empty array makes
						// getJSONObject(0) throw JSONException, which is caught here and leaves
						// the welcome image unset.
						if (object != null) {
							try {
								// Screen size in pixels is passed so the loaded image can be sized
								// to fill the display.
								Display display = getWindowManager()
										.getDefaultDisplay();
								Point displaysize = new Point();
								display.getSize(displaysize);
								int width = displaysize.x;
								int height = displaysize.y;
								JSONObject object2 = object.getJSONObject(0);
								ImageUtils.loadImageByURL(
										object2.optString("img"), img_welcome,
										width, height, SplashActivity.this);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}

				});
	}

	@Override
	public void regUIEvent() {
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GO_HOME:
				goHome();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	private void init() {
		rootLayout = (RelativeLayout) findViewById(R.id.splash_root);

		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(3500);
		rootLayout.startAnimation(animation);
		img_welcome = (ImageView) findViewById(R.id.img_welcome);
		getimg();
		// A missing key defaults to false, so a fresh install takes the GO_HOME branch.
		isFirstIn = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE)
				.getBoolean("isFirstIn", false);
		if (!isFirstIn) {
			mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
		} else {
			mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
		}
	}

	private void goHome() {
		Intent intent = new Intent(SplashActivity.this, Zhuyeactivity.class);
		startActivity(intent);
		// finish removes the splash from the back stack, so pressing back from the home page does
		// not return here.
		finish();
	}

}
