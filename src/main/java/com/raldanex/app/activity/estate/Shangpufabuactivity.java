/*
 * Shows the shangpufabuactivity layout and closes when ayClick is called from a view.
 */
package com.raldanex.app.activity.estate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorlania.wuxianyuexi.R;

public class Shangpufabuactivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shangpufabuactivity);
		
	}
	
	
	public void ayClick(View view) 
	{
		finish();
	}
}
