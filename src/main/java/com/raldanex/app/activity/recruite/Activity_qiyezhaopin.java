/*
 * Shows a static 企业招聘 screen: initUI sets the layout and title and hides the search icon, and the
 * screen registers no events or requests.
 */
package com.raldanex.app.activity.recruite;

import android.os.Message;
import android.view.View;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class Activity_qiyezhaopin extends MyBaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_qiyezhaopin);
		setTitle("企业招聘");
		aq.id(R.id.img_search).visibility(View.GONE);

	}

	@Override
	public void regUIEvent() {

	}

}
