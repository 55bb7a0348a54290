/*
 * Handles the plain-text reply to a request that sends a verification SMS for PhoneBindHelper.
 * After dismissing the helper's progress dialog, handleResult matches the exact reply word.
 * "success" shows a toast and calls parent.startCountdown. "used", "perror", "noRepeat" and any
 * unrecognised reply each show their own toast and make countdownText clickable again so another
 * send can be tried. A network failure dismisses the dialog and shows the net_failure string.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class SmsSendCallback extends AjaxCallBack {
    final PhoneBindHelper parent;

    SmsSendCallback(PhoneBindHelper phoneBindHelper) {
        super();
        parent = phoneBindHelper;
    }

    public void handleResult(String s) {
        super.onSuccess(s);
        ProgressDialogHelper.dismissDialog(parent.progressDialog);
        if ("used".equals(s)) {
            parent.countdownText.setClickable(true);
            ToastUtil.showQuickToast(parent.activity, "\u6B64\u624B\u673A\u53F7\u5DF2\u7ED1\u5B9A");
        } else if ("perror".equals(s)) {
            parent.countdownText.setClickable(true);
            ToastUtil.showQuickToast(parent.activity, "\u77ED\u4FE1\u53D1\u9001\u5931\u8D25");
        } else if ("noRepeat".equals(s)) {
            parent.countdownText.setClickable(true);
            ToastUtil.showQuickToast(parent.activity, "\u8BF7\u4E0D\u8981\u53CD\u590D\u53D1\u9001\u77ED\u4FE1");
        } else if ("success".equals(s)) {
            ToastUtil.showQuickToast(parent.activity, "\u9A8C\u8BC1\u7801\u5DF2\u53D1\u9001\u5230\u4F60\u7684\u624B\u673A");
            parent.startCountdown();
        } else {
            parent.countdownText.setClickable(true);
            ToastUtil.showQuickToast(parent.activity, "\u9A8C\u8BC1\u7801\u53D1\u9001\u5931\u8D25\uFF0C\u8BF7\u91CD\u65B0\u83B7\u53D6");
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        ProgressDialogHelper.dismissDialog(parent.progressDialog);
        ToastUtil.showQuickToastRes(parent.activity, R.string.net_failure);
    }

    @Override
    public void onSuccess(Object obj) {
        // The reply body is cast to String, so a non-String result would throw ClassCastException
        // before handleResult runs.
        handleResult((String) obj);
    }
}
