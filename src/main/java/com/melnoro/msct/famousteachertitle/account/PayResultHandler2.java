/*
 * Reacts to payment results sent to HaotibiRecharge.handler. For code 1, it reads resultStatus
 * from the PayResult: "9000" reloads the balance, clears the app's cache flag and shows success,
 * "8000" shows a pending notice, and anything else shows a failure toast. Code 2 shows message.obj
 * as text, and other codes are ignored.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.pay.PayResult;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class PayResultHandler2 extends Handler {

	final HaotibiRecharge outerClass;

	PayResultHandler2(HaotibiRecharge haotibirecharge) {
		super();
		outerClass = haotibirecharge;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 1:
			// For code 1, message.obj must be the String result.
			String s = (new PayResult((String) message.obj)).resultStatus;
			if (TextUtils.equals(s, "9000")) {
				outerClass.loadBalance(outerClass.balanceView);
				outerClass.app.setCacheFlag(false);
				ToastUtil.showQuickToast(outerClass.activity, "充值成功");
				System.gc();
			} else if (TextUtils.equals(s, "8000"))
				Toast.makeText(outerClass.activity, "支付结果确认中",
						0).show();
			else
				Toast.makeText(outerClass.activity, "支付失败", 0)
						.show();
			break;

		case 2:
			Toast.makeText(outerClass.activity,
					(new StringBuilder("检查结果为：")).append(message.obj)
							.toString(), 0).show();
			break;
		}
	}
}
