/*
 * Passenger-transport query screen: initUI sets the layout and title, and search, wired as a view
 * click handler, opens the result screen.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.raldanex.app.activity.bianminfuwu.Activity_cartimecheckresult;

public class Activity_Bus extends MyBaseActivity{

	@Override
	public void undateUI(Message msg) {
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_bus);
		setTitle("客运查询");
	}

	@Override
	public void regUIEvent() {
		
	}
	public void search(View v){
		// No extras are put on the intent.
		Intent intent=new Intent(this,Activity_cartimecheckresult.class);
		startActivity(intent);
	}
}
