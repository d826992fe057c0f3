/*
 * Builds the carpool search form, showing the current time and default start and end places. It
 * hands the two entered places to the list screen as the start_city and end_city extras. Because
 * no "flag" extra is added, the list screen queries its route endpoint rather than the nearby one.
 */
package com.raldanex.app.activity.pinche;

import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Search form for carpools; the search button opens the list of rides on the entered route.
 */
public class Activity_pinchesearch extends MyBaseActivity {
	TextView tv_foud_pinche_start_time;
	String time;
	Date nowDate;
	SimpleDateFormat dateformat;
	EditText et_startplace,et_endplace;
	RadioGroup group;
	RadioButton btn_passenger,btn_owner;
	String searchtype;

	@Override
	public void undateUI(Message msg) {

	}
	public void search(View view)
	{
		startActivityByIntent(getIntent(Activity_pinchelist.class).putExtra("start_city", getEditTextString(et_startplace))
				.putExtra("end_city", getEditTextString(et_endplace)));
	}
	@Override
	public void initUI() {
		setContentView(R.layout.activity_yuexipinche);
		aq.id(R.id.img_search).visibility(View.GONE);
		// AQuery calls the handler method by name through reflection, so search must keep its name
		// and its single View parameter.
		aq.id(R.id.tv_search).clicked(this, "search");
		setTitle("查找");
		tv_foud_pinche_start_time=getTextView(R.id.tv_foud_pinche_start_time);
		et_startplace=getEditText(R.id.et_startplace);
		et_endplace=getEditText(R.id.et_endplace);
		btn_owner=(RadioButton) findViewById(R.id.rdbtn_carowner);
		btn_passenger=(RadioButton) findViewById(R.id.rdbtn_passenger);
		// Must run before the next line, which shows the time field this call sets.
		getCurrentTime();

		tv_foud_pinche_start_time.setText(time);
		et_startplace.setText("深圳");
		et_endplace.setText("岳西");


		// The listener fires on both checking and unchecking, so switching between the two buttons
		// shows a toast from each.
		btn_owner.setOnCheckedChangeListener( new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				showToatWithLong("我是乘客");
				
			}
		});
		btn_passenger.setOnCheckedChangeListener( new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				showToatWithLong("我是车主");
				
			}
		});
		group=(RadioGroup) findViewById(R.id.rg_ershou_fa);
		// Shows the passenger toast once at start whenever the owner button isn't the checked one
		// in the group.
		if(group.getCheckedRadioButtonId()!=R.id.rdbtn_carowner)
		{
		showToatWithLong("我是乘客");}
	}

	/**
	 * Formats the device's current time as yyyy-MM-dd HH:mm:ss, using the 24-hour clock, into
	 * time.
	 */
	private void getCurrentTime() {
		nowDate = new Date();

		dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		time = dateformat.format(nowDate);
	}
	@Override
	public void regUIEvent() {

	}

}
