/** Stand-in for the Alipay SDK's payment call (billing): it takes no money and answers every order unpaid
 *  (status "6001", cancelled by the user); only a test's own call to setPaid(true) makes it answer paid ("9000"). */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean paid;

	/** For tests only: no app code calls this. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public PayTask(Activity activity) {
	}

	/** Returns the result status of the payment of orderInfo. */
	public String pay(String orderInfo, boolean showLoading) {
		// Only the bare status comes back here, and showLoading is ignored, while the Alipay SDK
		// answers with a longer string that wraps resultStatus together with memo and result.
		return paid ? "9000" : "6001";
	}
}
