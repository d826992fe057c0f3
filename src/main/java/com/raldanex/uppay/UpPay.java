/*
 * Runs the UnionPay task with the transaction number and the mode constant, then shows a toast for
 * the outcome.
 */
package com.raldanex.uppay;

import android.app.Activity;
import android.widget.Toast;

import com.unionpay.UPPayTask;

/**
 * 银联支付：用服务器给的交易流水号（tn）付款，并把支付结果提示给用户
 */
public class UpPay {

	/**
	 * 00 正式环境
	 */
	private static final String MODE = "00";

	private Activity activity;

	public UpPay(Activity activity) {
		this.activity = activity;
	}

	public void pay(String tn) {
		UPPayTask task = new UPPayTask(activity);
		String result = task.pay(tn, MODE);
		// Only the exact string "success" counts; any other reply, null included, shows 支付失败.
		if ("success".equals(result)) {
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}
}
