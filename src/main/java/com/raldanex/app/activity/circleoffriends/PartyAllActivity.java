/*
 * Sets the layout for the all-parties screen and does nothing more; its update and event hooks are
 * left empty.
 */
package com.raldanex.app.activity.circleoffriends;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * @name PartyAllActivity
 * @功能说明 全部聚会
 * 
 */
public class PartyAllActivity extends MyBaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_partyall);
	}

	@Override
	public void regUIEvent() {

	}

}
