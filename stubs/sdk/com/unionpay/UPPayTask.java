/** Stand-in for the UnionPay (银联) payment SDK (billing): it takes no money and answers every transaction
 *  unpaid ("cancel"); only a test's own call to setPaid(true) makes it answer paid ("success"). */
package com.unionpay;

import android.app.Activity;

public class UPPayTask {

	private static boolean paid;

	/** For tests only: no app code calls this. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public UPPayTask(Activity activity) {
	}

	/** Pays the transaction number tn; mode "00" is the live service. Returns "success", "fail" or "cancel". */
	public String pay(String tn, String mode) {
		return paid ? "success" : "cancel";
	}
}
