/*
 * Handles RechargePresenter's payment messages. what 1 carries the raw pay result string, 2 a
 * check result shown as a toast, and 3 makes the pay button clickable again.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.pay.PayResult;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class RechargePayResultHandler extends Handler {
	final RechargePresenter presenter;

	RechargePayResultHandler(RechargePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			PayResult payResult = new PayResult((String) msg.obj);
			String resultStatus = payResult.resultStatus;
			// On "9000" the balance is reloaded, the cache flag cleared, paying set and a success
			// toast shown. "8000" only shows a pending toast. Any other status shows nothing.
			if (TextUtils.equals(resultStatus, "9000")) {
				presenter.loadAccountSum();
				presenter.app.setCacheFlag(false);
				presenter.setPaying(true);
				ToastUtil.showQuickToast(presenter.activity, "充值成功");
				System.gc();
				return;
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(presenter.activity, "支付结果确认中", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 2:
			Toast.makeText(presenter.activity, "检查结果为：" + msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			presenter.payButton.setClickable(true);
			break;
		default:
			break;
		}
	}
}
