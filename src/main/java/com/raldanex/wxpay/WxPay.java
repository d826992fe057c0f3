/*
 * Starts a WeChat payment for one order using the app and merchant ids from Constants, then shows
 * a toast saying whether it went through.
 */
package com.raldanex.wxpay;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.sdk.pay.WXPayTask;

/**
 * 微信支付：把订单交给微信，并把支付结果提示给用户
 */
public class WxPay {

	private Activity activity;

	public WxPay(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 支付
	 * 
	 * @param totalFee 金额（分）
	 * @param body 商品描述
	 * @param orderNo 订单号
	 */
	public void pay(int totalFee, String body, String orderNo) {
		WXPayTask task = new WXPayTask(activity, Constants.APP_ID);
		// The fee is passed on unchanged, so callers must already give it in 分, for example 1990
		// for 19.90 元.
		int errCode = task.pay(Constants.MCH_ID, orderNo, totalFee, body);
		// 0 支付成功，其它都是没有付款
		if (errCode == 0) {
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}
}
