/*
 * Shows the sjactivity layout with no other setup, and closes itself when ayClick is called.
 */
package com.raldanex.app.activity.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorlania.wuxianyuexi.R;

//商家详情
public class SJactivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sjactivity);
	}
	
	public void ayClick(View v){
		finish();
	}
}
