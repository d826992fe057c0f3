/*
 * Shows the payment choice screen: initUI sets its layout and title, and it registers no events or
 * updates.
 */
package com.raldanex.app.activity.local;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class Activity_paytype extends MyBaseActivity {

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_paytype);
		setTitle("支付选择");
	}

	@Override
	public void regUIEvent() {
	}

}
