/*
 * Displays the static hezufangfabuactivity layout with no data or input handling; ayClick is the
 * only action and closes the screen.
 */
package com.raldanex.app.activity.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorlania.wuxianyuexi.R;

/***
 * 合租信息
 * */
public class Hezufangfabuactivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hezufangfabuactivity);
	}
	public void ayClick(View view){
		finish();
	}
}
