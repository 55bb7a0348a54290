// Stand-in for the Alipay SDK (billing): no money moves; every payment answers unpaid
// (resultStatus 6001, cancelled by the user) unless a test set the next one paid through
// stubs.StubPayment, which answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import stubs.StubPayment;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Blocks like the real call does; the caller runs it off the main thread. */
	public String pay(String orderInfo) {
		if (StubPayment.takePaid()) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
