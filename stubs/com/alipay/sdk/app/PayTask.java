// Stand-in for the Alipay SDK's payment call: no payment service here, so every payment answers
// unpaid (6001, cancelled), in the SDK's result format resultStatus={..};memo={..};result={..}.
// Only a test (src/test) may set paidForTests to have it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** For tests only: no app code, setting or start sets this. */
	public static boolean paidForTests = false;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		if (paidForTests) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
