/*
 * Three empty overrides of MyBaseActivity's hooks; ChatActivity fills in initUI and regUIEvent and
 * leaves undateUI empty.
 */
package com.easemob.chat.activity;

import android.os.Message;

import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * 聊天界面的基类：就是应用的 MyBaseActivity，initUI、regUIEvent、undateUI 默认什么都不做，
 * 子类只重写用得到的
 */
public class BaseActivity extends MyBaseActivity {

	@Override
	public void initUI() {
	}

	@Override
	public void regUIEvent() {
	}

	@Override
	public void undateUI(Message msg) {
	}
}
