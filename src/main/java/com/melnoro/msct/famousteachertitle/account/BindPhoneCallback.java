/*
 * Handles the server's plain-text reply to a phone-binding request made through PhoneBindHelper.
 * onSuccess casts the body to String and passes it to handleResult. handleResult first dismisses
 * the helper's progress dialog in every case, then branches on the exact reply word. "right" moves
 * the helper's UI from the phone layout to the code layout and resets its countdown view.
 * "success" reveals the layout passed in and schedules a message on the helper's
 * bindResultHandler. Any other reply, or a network failure, then only shows a toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class BindPhoneCallback extends AjaxCallBack {
    private final RelativeLayout layout;
    final PhoneBindHelper parent;

    BindPhoneCallback(PhoneBindHelper phoneBindHelper, RelativeLayout relativelayout) {
        super();
        parent = phoneBindHelper;
        layout = relativelayout;
    }

    public void handleResult(String s) {
        super.onSuccess(s);
        ProgressDialogHelper.dismissDialog(parent.progressDialog);
        if ("overtime".equals(s)) {
            ToastUtil.showQuickToast(parent.activity, "\u9A8C\u8BC1\u7801\u8D85\u65F6");
        } else if ("error".equals(s)) {
            ToastUtil.showQuickToast(parent.activity, "\u9A8C\u8BC1\u7801\u4E0D\u6B63\u786E");
        } else if ("right".equals(s)) {
            // Code verified: switch from the phone step to the code step and reset the countdown button
            parent.phoneLayout.setVisibility(View.GONE);
            parent.codeLayout.setVisibility(View.VISIBLE);
            Toast.makeText(parent.activity, "\u9A8C\u8BC1\u6210\u529F", Toast.LENGTH_SHORT).show();
            // The timer may never have been started, so it is cancelled only when present.
            // Cancelling stops further ticks from overwriting the reset text below.
            if (parent.countDownTimer != null) {
                parent.countDownTimer.cancel();
            }
            parent.countdownText.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
            parent.countdownText.setTextColor(0xff5e5e5e);
            parent.countdownText.setClickable(true);
        } else if ("failed".equals(s)) {
            ToastUtil.showQuickToast(parent.activity, "\u7ED1\u5B9A\u5931\u8D25");
        } else if ("success".equals(s)) {
            layout.setVisibility(View.VISIBLE);
            // Message 0 reaches bindResultHandler after 1000 ms, so the success layout is on
            // screen for about a second before that handler acts.
            parent.bindResultHandler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            ToastUtil.showQuickToast(parent.activity, "\u7ED1\u5B9A\u624B\u673A\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5");
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        ToastUtil.showQuickToastRes(parent.activity, R.string.net_failure);
        ProgressDialogHelper.dismissDialog(parent.progressDialog);
    }

    @Override
    public void onSuccess(Object obj) {
        handleResult((String) obj);
    }
}
