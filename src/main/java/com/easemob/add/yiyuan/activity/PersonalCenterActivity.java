/*
 * Shows the personal center layout only. Its update and event hooks are empty, so nothing is
 * loaded or handled here.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;

import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;

public class PersonalCenterActivity extends BaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_personal_center);
	}

	@Override
	public void regUIEvent() {

	}

}
