/*
 * Sets the layout for the publish-time screen and does nothing more; its update and event hooks
 * are left empty.
 */
package com.raldanex.app.activity.circleoffriends;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * @name PartyTimeActivity
 * @功能说明 发布时间
 * 
 */
public class PartyTimeActivity extends MyBaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_partytime);
	}

	@Override
	public void regUIEvent() {

	}

}
