/*
 * Shows the phone credit top-up screen: initUI sets its layout and title and hides the search
 * icon, and the update and event hooks are empty.
 */
package com.raldanex.app.activity.bianminfuwu;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * 充值话费
 * 
 */
public class Activity_addhuafei extends MyBaseActivity {

	@Override
	public void initUI() {
		setContentView(R.layout.activity_huafeiadd);
		setTitle("话费充值");
		hidesearchicon();
	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void regUIEvent() {
		
	}

}
