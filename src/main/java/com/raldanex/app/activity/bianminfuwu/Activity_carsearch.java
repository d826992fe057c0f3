/*
 * Shows the coach timetable search form, and searchnow opens the result screen; the update and
 * event hooks are empty.
 */
package com.raldanex.app.activity.bianminfuwu;

import android.os.Message;
import android.view.View;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

/**
 * 时刻表查询
 * 
 */
public class Activity_carsearch extends MyBaseActivity {

	@Override
	public void initUI() {
		setContentView(R.layout.activity_cartimesearch);
		setTitle("客运查询");
		hidesearchicon();
		
	}
	

	/**
	 * Takes a View so it can act as a click handler, and opens Activity_cartimecheckresult without
	 * passing on any form input.
	 */
	public void searchnow(View view){
		startActivityByClass(Activity_cartimecheckresult.class);
		
	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void regUIEvent() {

	}

}
