/*
 * Shows the static hukuanactivity layout with no data loading and no event handlers; the update
 * and event hooks are empty.
 */
package com.raldanex.app.activity.index;

import android.os.Message;

import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;

public class HKactivity extends BaseActivity {

	@Override
	public void undateUI(Message msg) {
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.hukuanactivity);
	}

	@Override
	public void regUIEvent() {
		
	}

}
