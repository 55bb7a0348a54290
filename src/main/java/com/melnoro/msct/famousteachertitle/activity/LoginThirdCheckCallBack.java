/*
 * Handles the server's answer to the QQ registration check started by
 * LoginTencentUserInfoListener, and reaches LoginActivity through that listener's chain.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class LoginThirdCheckCallBack extends AjaxCallBack<Object> {
    final LoginTencentUserInfoListener userInfoListener;

    LoginThirdCheckCallBack(LoginTencentUserInfoListener loginTencentUserInfoListener) {
        this.userInfoListener = loginTencentUserInfoListener;
    }

    @Override
    public void onFailure(Throwable th, int i, String str) {
        ProgressDialogHelper.dismissProgress(this.userInfoListener.tencentListener.activity.mProgressDialog);
        ToastUtil.showQuickToast(this.userInfoListener.tencentListener.activity, R.string.net_failure);
    }

    @Override
    public void onSuccess(Object obj) {
        // Any reply whose text contains "true" anywhere counts as registered. For example, a reply
        // of "true" sets hadRegist and "false" clears it.
        this.userInfoListener.tencentListener.activity.hadRegist = obj.toString().contains("true");
        // Registered users go back through resetLoginActivity. Unregistered users go to
        // hadRegistUserlogin with the profile fields collected in ajaxParams.
        if (this.userInfoListener.tencentListener.activity.hadRegist) {
            this.userInfoListener.tencentListener.activity.resetLoginActivity();
        } else {
            this.userInfoListener.tencentListener.activity.hadRegistUserlogin(this.userInfoListener.tencentListener.activity.ajaxParams);
        }
    }
}
