/*
 * Shows the traffic violation lookup screen: initUI sets the layout and title and hides the search
 * icon, and the update and event hooks do nothing.
 */
package com.raldanex.app.activity.bianminfuwu;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * 查询违章
 * 
 */
public class Activity_breakrulecheck extends MyBaseActivity {

	@Override
	public void initUI() {
		setContentView(R.layout.activity_breakrulecheck);
		setTitle("违章查询");
		hidesearchicon();
	}

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void regUIEvent() {
		
	}

}
