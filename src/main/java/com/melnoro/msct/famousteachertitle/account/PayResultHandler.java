/*
 * Shows payment results for FlowerBuyDialog as toasts. For message 1, the object is a raw result
 * string parsed by PayResult, and its resultStatus picks one of three outcomes. For message 2, the
 * object is shown as it is. Any other message is ignored.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.pay.PayResult;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class PayResultHandler extends Handler {
    final FlowerBuyDialog owner;

    PayResultHandler(FlowerBuyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                String resultInfo = new PayResult((String) message.obj).resultStatus;
                // Status "9000" clears the application's cache flag before showing the success
                // toast.
                if (TextUtils.equals(resultInfo, "9000")) {
                    owner.app.setCacheFlag(false);
                    ToastUtil.showQuickToast(owner.activity, "购买成功");
                    System.gc();
                } else {
                    // Status "8000" shows a toast that the result is being confirmed. Any other
                    // status, including null, is shown as cancelled.
                    if (TextUtils.equals(resultInfo, "8000")) {
                        Toast.makeText(owner.activity, "购买结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(owner.activity, "操作取消", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 2: {
                Toast.makeText(owner.activity, "检查结果为：" + message.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
