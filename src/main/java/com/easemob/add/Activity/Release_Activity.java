/*
 * Shows the activity_release layout and nothing else, and its update and event hooks are empty.
 */
package com.easemob.add.Activity;

import android.os.Message;

import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;

public class Release_Activity extends BaseActivity{

	@Override
	public void undateUI(Message msg) {
		
		
	}

	@Override
	public void initUI() {
		
		setContentView(R.layout.activity_release);
		
	}

	@Override
	public void regUIEvent() {

		
		
	}
	
	
	
}
