/*
 * Sets the layout for the party filter screen and does nothing more; its update and event hooks
 * are empty.
 */
package com.raldanex.app.activity.circleoffriends;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * @name PartyFilterActivity
 * 
 */
public class PartyFilterActivity extends MyBaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_partyfilter);
	}

	@Override
	public void regUIEvent() {

	}

}
