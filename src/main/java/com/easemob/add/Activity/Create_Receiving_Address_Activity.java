/*
 * Shows the form for a new receiving address. initUI inflates the layout, then findid binds the
 * name and phone fields and the create button, with this activity as the button's click listener.
 * Pressing the button shows a short toast and does nothing else.
 */
package com.easemob.add.Activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;

/**绑定收货地址
 */
public class Create_Receiving_Address_Activity extends BaseActivity implements View.OnClickListener{

	private TextView tv_establish;
	private EditText ed_name;
	private EditText ed_phone;

	@Override
	public void undateUI(Message msg) {
		
		
	}

	@Override
	public void initUI() {
		
		setContentView(R.layout.activity_create_receiving_address);
		// findid comes after setContentView so that the ids it looks up exist in the layout just
		// inflated.
		findid();
		
		
	}

	private void findid() {
		
		tv_establish = getTextView(R.id.tv_establish);
		
		ed_name = getEditText(R.id.ed_name);
		ed_phone = getEditText(R.id.ed_phone);
		
		
		tv_establish.setOnClickListener(this);
		
	}

	@Override
	public void regUIEvent() {

		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_establish:
			
			Toast.makeText(this, "保存地址", Toast.LENGTH_SHORT).show();
			
			break;

		default:
			break;
		}
		
	}

}
