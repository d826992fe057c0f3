/*
 * Sets up a titled query screen, finds the car number field and pre-fills it with a fixed prefix;
 * no request or click handler is wired.
 */
package com.easemob.chat.activity;

import android.os.Message;
import android.widget.EditText;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class Illegal_Query_Activity extends MyBaseActivity {
	private EditText et_car_number;// 车牌号

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_illegal_query);
		setTitle("违章查询");
		findid();
		et_car_number.setText("鄂F");
	}

	private void findid() {
		et_car_number = getEditText(R.id.et_car_number);
	}

	@Override
	public void regUIEvent() {
	}
}
