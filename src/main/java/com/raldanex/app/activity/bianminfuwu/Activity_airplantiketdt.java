/*
 * Shows the airline ticket screen: initUI only sets its layout and title and hides the search
 * icon, and the other two hooks are empty.
 */
package com.raldanex.app.activity.bianminfuwu;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * 飞机票预定
 * 
 */
public class Activity_airplantiketdt extends MyBaseActivity {

	@Override
	public void initUI() {
		setContentView(R.layout.activity_airplantiketdt);
		setTitle("飞机票");
		hidesearchicon();
	}

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void regUIEvent() {
		
	}

}
