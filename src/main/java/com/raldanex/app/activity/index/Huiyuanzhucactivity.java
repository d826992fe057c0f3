/*
 * Static screen showing the huiyuanzhucactivity layout; its two View handlers, in the form used by
 * layout onClick attributes, either close it or open Dengluactiviy.
 */
package com.raldanex.app.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorlania.wuxianyuexi.R;

public class Huiyuanzhucactivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huiyuanzhucactivity);
	}
	public void ayClick(View view) {
		finish();
	}

	public void myClick(View view) {
        Intent intent=new Intent(this,Dengluactiviy.class);
        startActivity(intent);
	}
}
