/** Stand-in for the WeChat Pay SDK (billing): it takes no money and answers every order unpaid
 *  (error code -2, cancelled by the user); only a test's own call to setPaid(true) makes it answer paid (0). */
package com.tencent.mm.sdk.pay;

import android.content.Context;

public class WXPayTask {

	private static boolean paid;

	private static int lastTotalFee;

	/** For tests only: no app code calls this. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/** For tests only: the fee (fen) of the last payment asked. */
	public static int lastTotalFee() {
		return lastTotalFee;
	}

	public WXPayTask(Context context, String appId) {
	}

	/** Returns the error code of the payment: totalFee in fen (分). */
	public int pay(String mchId, String orderNo, int totalFee, String body) {
		lastTotalFee = totalFee;
		return paid ? 0 : -2;
	}
}
