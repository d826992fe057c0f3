/*
 * Shows the mimazhaohuiactivity layout only; it adds no handlers and loads no data.
 */
package com.raldanex.app.activity.index;

import android.app.Activity;
import android.os.Bundle;

import com.lorlania.wuxianyuexi.R;

public class Mimazhaohuiactivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mimazhaohuiactivity);
	}
}
