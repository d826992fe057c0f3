/*
 * Shows the activity_weizhangcx layout under the title 违章查询, with no data loading or event
 * handling of its own.
 */
package com.raldanex.app.activity.local;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class Activity_weizhangcx extends MyBaseActivity {

	@Override
	public void undateUI(Message msg) {
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_weizhangcx);
		setTitle("违章查询");
	}

	@Override
	public void regUIEvent() {
		
	}

}
