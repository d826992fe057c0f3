/*
 * Empty BaseActivity subclass: initUI, regUIEvent and undateUI have no body, so no layout is set.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;

import com.lorlania.library.activity.BaseActivity;

public class IndianaRecordsTActivity extends BaseActivity {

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
