/*
 * Handles the reply to the passcode request. Known error words and an empty reply only show a
 * toast; any other reply counts as a sent code, which starts the resend countdown and registers
 * the SMS observer. The progress dialog is dismissed on every path, including network failure.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class PasscodeCallBack extends AjaxCallBack {
    final ActivationFlow controller;
    private final TextView passcode;
    private final SmsCodeObserver smsCodeObserver;

    PasscodeCallBack(ActivationFlow controller, TextView passcode, SmsCodeObserver smsCodeObserver) {
        this.controller = controller;
        this.passcode = passcode;
        this.smsCodeObserver = smsCodeObserver;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    void handleResponse(String result) {
        // "perror" is checked before emptiness; StringUtils.isEmpty also treats null as empty.
        if ("perror".equals(result)) {
            Toast.makeText(controller.activity, "出错了", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(result)) {
            Toast.makeText(controller.activity, "验证码为空", Toast.LENGTH_SHORT).show();
        } else if ("noRepeat".equals(result)) {
            Toast.makeText(controller.activity, "请不要反复发送短信！", Toast.LENGTH_SHORT).show();
        } else if ("notAvailable".equals(result)) {
            Toast.makeText(controller.activity, "学号不可用", Toast.LENGTH_SHORT).show();
        } else {
            controller.startCountDown(passcode);
            // notifyForDescendants is true, so a change under any child of the SMS content URI
            // reaches the observer.
            controller.activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsCodeObserver);
        }
        ProgressDialogHelper.dismissProgress(controller.progressDialog);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // The countdown is not started, so the get-code button keeps its current state.
        Toast.makeText(controller.activity, "访问网络失败", Toast.LENGTH_SHORT).show();
        ProgressDialogHelper.dismissProgress(controller.progressDialog);
    }
}
