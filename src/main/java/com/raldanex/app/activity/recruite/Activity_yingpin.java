/*
 * Shows the job application screen: initUI sets the title, hides the search icon through aq and
 * then inflates the layout, and the other overrides are empty.
 */
package com.raldanex.app.activity.recruite;

import android.os.Message;
import android.view.View;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class Activity_yingpin extends MyBaseActivity {

	@Override
	public void initUI() {
		setTitle("应聘聘");
		aq.id(R.id.img_search).visibility(View.GONE);
		setContentView(R.layout.activity_yingpin);
	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void undateUI(Message msg) {

	}

}
