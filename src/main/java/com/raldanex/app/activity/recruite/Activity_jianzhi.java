/*
 * Shows the part-time job layout under its title with the search icon hidden; the base class's
 * update and event hooks do nothing here.
 */
package com.raldanex.app.activity.recruite;

import android.os.Message;
import android.view.View;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class Activity_jianzhi extends MyBaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setTitle("兼职招聘");
		aq.id(R.id.img_search).visibility(View.GONE);
		setContentView(R.layout.activity_jianzhi);
	}

	@Override
	public void regUIEvent() {

	}

}
