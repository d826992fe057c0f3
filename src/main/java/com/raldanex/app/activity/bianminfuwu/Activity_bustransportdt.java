/*
 * Shows the route detail screen from a fixed layout: initUI sets it up with a title and no search
 * icon, and the other hooks are empty.
 */
package com.raldanex.app.activity.bianminfuwu;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * 线路详情
 * 
 */
public class Activity_bustransportdt extends MyBaseActivity {

	@Override
	public void initUI() {
		setContentView(R.layout.activity_bustransportdt);
		setTitle("线路详情");
		hidesearchicon();
	}

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void regUIEvent() {
		
	}

}
