/*
 * Dialog in my_dialog_style whose content is the caller's layout. setMessage writes into the view
 * found by messageViewId. That id must be a TextView in the given layout, or setMessage throws
 * NullPointerException.
 */
package com.lorlania.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

/**
 * A loading dialog drawn from the caller's layout; setMessage writes into the text view whose id
 * the caller names.
 */
public class AppProgressDialog extends Dialog {
	private TextView tvMessage;

	public AppProgressDialog(Context context, int layoutResId, int messageViewId) {
		super(context, R.style.my_dialog_style);
		setContentView(layoutResId);
		tvMessage = (TextView) findViewById(messageViewId);
	}

	public void setMessage(String message) {
		tvMessage.setText(message);
	}
}
