/*
 * Runs one CountDownTimer per view and redraws the text on every tick. start also records a
 * deadline on the elapsed-realtime clock. On detach the timer is cancelled but the field is kept,
 * and on reattach start runs again with whatever time is left. This keeps the count right after a
 * row scrolls away and comes back.
 */
package com.raldanex.app.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 秒杀倒计时: shows the time left as 时:分:秒, counting down each second from start(millis), and
 * calls the End given to setend when it reaches zero. A new start replaces the running count, so a
 * recycled list row shows only its own time.
 */
public class CountdownView extends TextView {

	public interface End {
		void onEnd();
	}

	private CountDownTimer timer;
	private End end;
	private long deadline;

	public CountdownView(Context context) {
		super(context);
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setend(Context context, End end) {
		this.end = end;
	}

	public void start(long millis) {
		if (timer != null) {
			timer.cancel();
		}
		show(millis);
		deadline = SystemClock.elapsedRealtime() + millis;
		timer = new CountDownTimer(millis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				show(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				CountdownView.this.timer = null;
				show(0);
				if (end != null) {
					end.onEnd();
				}
			}
		};
		timer.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (timer != null) {
			// The time left is clamped at 0, so a deadline that passed while the view was detached
			// restarts as a zero-length count, which finishes at once and calls the End.
			start(Math.max(0, deadline - SystemClock.elapsedRealtime()));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDetachedFromWindow();
	}

	/** 3723000 ms shows as "01:02:03". */
	private void show(long millis) {
		long seconds = millis / 1000;
		// Hours are not wrapped into days, so 90000000 ms shows as "25:00:00".
		setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
	}
}
