/*
 * Builds its view from dialog_finish and routes both buttons' clicks to itself. The callback must
 * not be null, because 确定 calls it right after dismissing the dialog.
 */
package com.raldanex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.inface.callback;
import com.lorlania.wuxianyuexi.R;

/**
 * 退出登录确认框: 确定 closes it and runs the callback (the screen logs out), 取消 just closes it.
 */
public class Finish_Dialog extends Dialog implements View.OnClickListener {
	private callback callback;
	private TextView tv_finish_ok, tv_finish_cancel;

	public Finish_Dialog(Context context, callback callback) {
		super(context, R.style.my_dialog_style);
		this.callback = callback;
	}

	/**
	 * Dialog runs onCreate on the first show, so the two text views exist only from then on.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_finish);
		tv_finish_ok = (TextView) findViewById(R.id.tv_finish_ok);
		tv_finish_cancel = (TextView) findViewById(R.id.tv_finish_cancel);
		tv_finish_ok.setOnClickListener(this);
		tv_finish_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_finish_ok:
			dismiss();
			callback.callback();
			break;
		case R.id.tv_finish_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}
}
