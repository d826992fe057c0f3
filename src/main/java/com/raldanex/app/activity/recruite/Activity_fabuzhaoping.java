/*
 * Shows the activity_zhaopin layout and nothing else; the update and event hooks required by
 * MyBaseActivity are left empty.
 */
package com.raldanex.app.activity.recruite;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class Activity_fabuzhaoping extends MyBaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_zhaopin);
	}

	@Override
	public void regUIEvent() {

	}

}
