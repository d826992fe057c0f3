/*
 * Displays a static layout and closes itself when ayClick is called with any view.
 */
package com.raldanex.app.activity.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorlania.wuxianyuexi.R;

public class Chuzuxxiactivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chuzuxxiactivity);
	}
	public void ayClick(View view){
		finish();
	}
}
