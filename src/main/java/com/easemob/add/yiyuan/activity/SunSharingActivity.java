/*
 * Implements the three BaseActivity hooks with empty bodies, so it sets no layout and shows
 * nothing.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;

import com.lorlania.library.activity.BaseActivity;

public class SunSharingActivity extends BaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {

	}

	@Override
	public void regUIEvent() {

	}
}
