/*
 * Launch screen: it shows a background image, starts JPush, and after two seconds opens
 * SplashActivity and finishes itself.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.ImageUtils;

public class Lodimg_activity extends MyBaseActivity {
	private ImageView img_bg;
	/**
	 * Created on the main thread, so the delayed Runnable runs on the UI thread.
	 */
	Handler handler = new Handler();

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.lodimage_activity);

		Bitmap bitmap = ImageUtils.readBitMap(this, R.drawable.d2);
		img_bg = getImageView(R.id.img_bg);
		img_bg.setImageBitmap(bitmap);
		lodimg();
		JPushInterface.init(this);
	}

	private void lodimg() {
		 try
		{
			
		// Waits 2000 ms. finish() removes this screen so Back from SplashActivity does not return
		// to it.
		handler.postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(Lodimg_activity.this,
						SplashActivity.class));
				finish();
			}
		}, 2000);
		 }
			 catch (Exception e)
			{
				e.printStackTrace();
			}
             
			}

	@Override
	public void regUIEvent() {

	}
	@Override
	protected void onResume() {
		super.onResume();
		// JPush's onResume and onPause are paired with the activity lifecycle.
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
