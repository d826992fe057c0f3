/*
 * Builds an order string from the goods name, details, price and order number, runs the Alipay
 * SDK's PayTask on a new background thread, then shows a success or failure toast on the UI
 * thread. The activity given to the constructor hosts the pay task and shows the toast.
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
		final String orderInfo = getOrderInfo(subject, body, price, orderNo);
		// 支付会阻塞，放在子线程里；结果回到主线程提示
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask payTask = new PayTask(activity);
				final String resultStatus = payTask.pay(orderInfo, true);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 9000 支付成功，其它都是没有付款
						if ("9000".equals(resultStatus)) {
							Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 订单信息
	 */
	private String getOrderInfo(String subject, String body, double price,
			String orderNo) {
		// Each value is wrapped in double quotes and joined with &. The price is formatted with
		// Locale.US to two decimals, so 12.5 becomes "12.50" with a dot separator whatever the
		// device locale.
		return "out_trade_no=\"" + orderNo + "\"" + "&subject=\"" + subject
				+ "\"" + "&body=\"" + body + "\"" + "&total_fee=\""
				+ String.format(Locale.US, "%.2f", price) + "\"";
	}
}
