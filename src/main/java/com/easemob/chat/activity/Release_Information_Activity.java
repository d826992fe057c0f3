/*
 * Screen that only sets the message-publish layout and title, with no event handling or update
 * logic.
 */
package com.easemob.chat.activity;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * 发布消息的界面
 */

public class Release_Information_Activity extends MyBaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_information_release);
		setTitle("发布消息");
	}

	@Override
	public void regUIEvent() {

	}
	
}
