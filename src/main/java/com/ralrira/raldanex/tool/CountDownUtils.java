/*
 * The timer runs only after start(), inherited from CountDownTimer. The default finish text is the
 * view's label at construction, so build this before changing that label.
 */
package com.ralrira.raldanex.tool;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时: while counting the view is disabled and shows the seconds left followed by
 * tickText (default "秒后重新获取"); at the end it is enabled again and shows finishText, or its
 * own label from before the countdown when finishText is null.
 */
public class CountDownUtils extends CountDownTimer {
	private TextView view;
	private String tickText;
	private String finishText;

	public CountDownUtils(long millisInFuture, long countDownInterval,
			TextView view, String tickText, String finishText) {
		super(millisInFuture, countDownInterval);
		this.view = view;
		this.tickText = tickText == null ? "秒后重新获取" : tickText;
		this.finishText = finishText == null ? view.getText().toString() : finishText;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		view.setEnabled(false);
		// The seconds round up: with 59,400 ms left, (59400 + 999) / 1000 = 60. So the label never
		// reads 0 before onFinish replaces it.
		view.setText((millisUntilFinished + 999) / 1000 + tickText);
	}

	@Override
	public void onFinish() {
		view.setText(finishText);
		view.setEnabled(true);
	}
}
