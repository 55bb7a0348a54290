/*
 * Receives the reply to the old-password check started by PasswordManager.submitPasswordChange and
 * chains into the update step. A reply of exactly "false" ends the flow with a toast and closes
 * PasswordManager's shared progress dialog. Any other reply calls PasswordManager.updatePassword
 * with the new password held here, and leaves the dialog open for PasswordUpdateCallback to close.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class PasswordCheckCallback extends AjaxCallBack {
    private final Activity activity;
    private final String password;

    PasswordCheckCallback(Activity activity1, String s) {
        super();
        activity = activity1;
        password = s;
    }

    public void handleResult(String s) {
        super.onSuccess(s);
        if ("false".equals(s)) {
            ProgressDialogHelper.dismissDialog(PasswordManager.progressDialog);
            ToastUtil.showQuickToast(activity, "\u539F\u59CB\u5BC6\u7801\u9519\u8BEF\uFF01");
        } else {
            PasswordManager.updatePassword(password, activity);
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        ProgressDialogHelper.dismissDialog(PasswordManager.progressDialog);
        ToastUtil.showQuickToastRes(activity, R.string.net_failure);
    }

    @Override
    public void onSuccess(Object obj) {
        handleResult((String) obj);
    }
}
