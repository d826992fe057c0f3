/*
 * Shows the express parcel lookup screen: initUI sets its layout and title and hides the search
 * icon, while the update and event hooks do nothing.
 */
package com.raldanex.app.activity.bianminfuwu;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * 快递查询
 * 
 */
public class Activity_Quicksearch extends MyBaseActivity {

	@Override
	public void initUI() {
		setContentView(R.layout.activity_quicksearch);
		hidesearchicon();
		setTitle("快递查询");
	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void regUIEvent() {

	}

}
