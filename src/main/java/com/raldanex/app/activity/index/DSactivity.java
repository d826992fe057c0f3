/*
 * Displays the goodsinfoactivity layout and does nothing else.
 */
package com.raldanex.app.activity.index;

import android.app.Activity;
import android.os.Bundle;

import com.lorlania.wuxianyuexi.R;

public class DSactivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsinfoactivity);
	}

}
