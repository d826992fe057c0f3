/*
 * Implements all three BaseActivity hooks as empty methods, so this screen sets no content view.
 */
package com.raldanex.app.activity.index;

import android.os.Message;

import com.lorlania.library.activity.BaseActivity;

public class MyOrderActivity extends BaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {

	}

	@Override
	public void regUIEvent() {

	}

}
