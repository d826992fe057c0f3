/*
 * Hands an order to the Alipay SDK and toasts the outcome: pay builds the order text with
 * getOrderInfo, runs it through a PayTask on the stored activity, and compares the returned
 * status.
 */
package com.easemob.Alipay;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Locale;

/**
 * 支付宝支付：把订单交给支付宝，并把支付结果提示给用户
 */
public class AliPay {

	private Activity activity;

	public AliPay(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 支付
	 * 
	 * @param subject 商品名称
	 * @param body 商品详情
	 * @param price 金额（元）
	 * @param orderNo 订单号
	 */
	public void pay(String subject, String body, double price, String orderNo) {
		String orderInfo = getOrderInfo(subject, body, price, orderNo);
		PayTask payTask = new PayTask(activity);
		String resultStatus = payTask.pay(orderInfo, true);
		// 9000 支付成功，其它都是没有付款
		if ("9000".equals(resultStatus)) {
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 订单信息
	 */
	private String getOrderInfo(String subject, String body, double price,
			String orderNo) {
		// Every value is quoted and the pairs are joined with &. Locale.US with %.2f turns 12.5
		// into "12.50", never "12,50".
		return "out_trade_no=\"" + orderNo + "\"" + "&subject=\"" + subject
				+ "\"" + "&body=\"" + body + "\"" + "&total_fee=\""
				+ String.format(Locale.US, "%.2f", price) + "\"";
	}
}
