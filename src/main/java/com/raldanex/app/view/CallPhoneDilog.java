/*
 * Shows a dialog holding a given phone number with two actions: cancel closes the dialog, and call
 * hands the number to the system dialer through an ACTION_DIAL intent, which opens the dialer with
 * the number filled in rather than placing the call. The number label is set in onCreate after
 * findid, because the views exist only once the layout is inflated.
 */
package com.raldanex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

/**
 * 拨打电话的弹框
 *
 */
public class CallPhoneDilog extends Dialog implements android.view.View.OnClickListener {
	private Context context;
	private TextView tv_call, tv_callphone_cancel, tv_dcp_kf_phonenumber;
	private String phonenumber;

	public CallPhoneDilog(Context context, String phonenumber) {
		super(context, R.style.my_dialog_style);
		this.context = context;
		this.phonenumber = phonenumber;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_call_phone);
		findid();
		tv_dcp_kf_phonenumber.setText(phonenumber);
	}

	private void findid() {
		tv_call = (TextView) findViewById(R.id.tv_call);
		tv_callphone_cancel = (TextView) findViewById(R.id.tv_callphone_cancel);
		tv_dcp_kf_phonenumber = (TextView) findViewById(R.id.tv_dcp_kf_phonenumber);
		tv_call.setOnClickListener(this);
		tv_callphone_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_callphone_cancel:
			this.dismiss();
			break;
		case R.id.tv_call:
			// The "tel:" prefix turns the stored string into a telephone URI the dialer accepts;
			// the dialog stays open after the dialer starts.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenumber));
			context.startActivity(intent);
			break;
		default:
			break;
		}

	}
}
