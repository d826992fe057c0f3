/*
 * Sets up the carpool home screen: it inflates the layout, hides the search icon, shows the
 * right-hand title view with a publish label, and looks up the owner tab view.
 */
package com.raldanex.app.activity.pinche;

import android.view.View;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class Activity_pincheindex extends MyBaseActivity {

	
	TextView tv_chuzhu;
	@Override
	public void undateUI(android.os.Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_yuexipinche);
		aq.id(R.id.img_search).visibility(View.GONE);
		aq.id(R.id.tv_right).visibility(View.VISIBLE).text("发布");
		tv_chuzhu=(TextView)findViewById(R.id.tv_chezhu);
		tv_chuzhu.isSelected();
		
	}

	@Override
	public void regUIEvent() {
		
	}

	

 }
