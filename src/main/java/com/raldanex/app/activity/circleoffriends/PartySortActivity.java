/*
 * Sets the layout for the party sort screen and does nothing more; its update and event hooks are
 * empty.
 */
package com.raldanex.app.activity.circleoffriends;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * @name PartySortActivity
 * 
 */
public class PartySortActivity extends MyBaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_partysort);
	}

	@Override
	public void regUIEvent() {

	}

}
