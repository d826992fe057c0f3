/*
 * Shows a company recruitment screen: initUI sets the layout and title and hides the search icon,
 * and the other overrides do nothing.
 */
package com.raldanex.app.activity.recruite;

import android.os.Message;
import android.view.View;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class Activity_rijiezhaopin extends MyBaseActivity {

	@Override
	public void initUI() {
		setContentView(R.layout.activity_qiyezhaopin);
		setTitle("企业招聘");
		aq.id(R.id.img_search).visibility(View.GONE);
	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void undateUI(Message msg) {

	}

}
