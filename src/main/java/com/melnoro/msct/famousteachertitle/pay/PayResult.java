package com.melnoro.msct.famousteachertitle.pay;

import android.text.TextUtils;

/**
 * Reads the Alipay result string "resultStatus={9000};memo={...};result={...}". resultStatus is
 * "9000" when paid, "8000" while the payment is being confirmed, anything else when not paid.
 */
public class PayResult {
	public String resultStatus;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String item : rawResult.split(";")) {
			if (item.startsWith("resultStatus")) {
				resultStatus = getValue(item, "resultStatus");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		int end = content.lastIndexOf("}");
		return content.substring(prefix.length(), end < prefix.length() ? content.length() : end);
	}
}
