/*
 * Wraps a Dialog built from dialog_alert and keeps its title, message and two buttons as fields,
 * so each setter can return this for chaining. Every setter, show and dismiss use what builder()
 * creates, so builder() must be called first or they meet null fields.
 */
package com.raldanex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

/**
 * 提示框: a title, a message and up to two buttons. Build it with builder(), set the texts, then
 * show(); a button shows only once its text is set, and a click runs the listener given with it.
 */
public class AlertDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private Button btn_neg;
	private Button btn_pos;

	public AlertDialog(Context context) {
		this.context = context;
	}

	public AlertDialog builder() {
		dialog = new Dialog(context, R.style.my_dialog_style);
		dialog.setContentView(R.layout.dialog_alert);
		txt_title = (TextView) dialog.findViewById(R.id.txt_title);
		txt_msg = (TextView) dialog.findViewById(R.id.txt_msg);
		btn_neg = (Button) dialog.findViewById(R.id.btn_neg);
		btn_pos = (Button) dialog.findViewById(R.id.btn_pos);
		// Both buttons start hidden, and GONE means an unused one takes no space.
		btn_neg.setVisibility(View.GONE);
		btn_pos.setVisibility(View.GONE);
		return this;
	}

	public AlertDialog setTitle(String title) {
		txt_title.setText(title);
		return this;
	}

	public AlertDialog setMsg(String msg) {
		txt_msg.setText(msg);
		return this;
	}

	/**
	 * Sets the message's gravity, e.g. 3 (Gravity.LEFT) aligns a long text to the left.
	 */
	public AlertDialog setMsgPositionLeft(int gravity) {
		txt_msg.setGravity(gravity);
		return this;
	}

	public AlertDialog setCancelable(boolean cancel) {
		// Passing false keeps the back key and touches outside from closing the dialog.
		dialog.setCancelable(cancel);
		return this;
	}

	public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		btn_pos.setText(text);
		// The listener replaces the button's click handling, so the dialog stays open after a
		// click unless the listener calls dismiss.
		btn_pos.setOnClickListener(listener);
		btn_pos.setVisibility(View.VISIBLE);
		return this;
	}

	public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		btn_neg.setText(text);
		btn_neg.setOnClickListener(listener);
		btn_neg.setVisibility(View.VISIBLE);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
