/*
 * Handles the reply to the password login request. A reply that looks like a JSON object goes to
 * LoginActivity.loginSuccess; any other reply, or a network failure, dismisses the progress dialog
 * and shows a toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class LoginCallBack extends AjaxCallBack {
    final LoginActivity activity;

    LoginCallBack(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public void handleLoginInfo(String str) {
        // Only a non-empty reply that starts with "{" and is not exactly "{}" passes. For example,
        // "[]" and " {...}" with a leading space are both rejected.
        if (StringUtils.isEmpty(str) || "{}".equals(str) || !str.startsWith("{")) {
            ProgressDialogHelper.dismissProgress(this.activity.mProgressDialog);
            ToastUtil.showQuickToast(this.activity, "获取信息有误");
            return;
        }
        DebugLog.log("登录信息" + str);
        this.activity.loginSuccess(str);
    }

    @Override
    public void onFailure(Throwable throwable, int i, String str) {
        ProgressDialogHelper.dismissProgress(this.activity.mProgressDialog);
        ToastUtil.showQuickToast(this.activity, R.string.net_failure);
    }

    @Override
    public void onSuccess(Object obj) {
        handleLoginInfo((String) obj);
    }
}
