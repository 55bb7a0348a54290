/*
 * Turns messages about a payment into user feedback for a VideoPayController: message 1 carries a
 * payment result string, and message 2 carries a check result shown as a toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.pay.PayResult;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

@SuppressLint("HandlerLeak")
class PayResultHandler4 extends Handler {
	final VideoPayController owner;

	PayResultHandler4(VideoPayController owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			PayResult payResult = new PayResult((String) msg.obj);

			String resultStatus = payResult.resultStatus;
			// resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {

				// On success the order is queried with the controller's tradeNo, and the
				// application's cache flag is cleared before the success toast.
				owner.loadOrderStatus();
				owner.app.setCacheFlag(false);
				ToastUtil.showQuickToast(owner.activity, "购买成功");
				System.gc();

			} else {
				// "8000"代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(owner.activity, "购买结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					// 其他值视为支付未完成
					Toast.makeText(owner.activity, "操作取消", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		case 2:
			Toast.makeText(owner.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
