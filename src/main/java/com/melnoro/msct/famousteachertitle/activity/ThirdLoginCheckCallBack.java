/*
 * Handles the server's answer to the Weibo registration check from LoginWeiboRequestListener. It
 * uses the same "true" substring test and branching as the QQ check in LoginThirdCheckCallBack.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class ThirdLoginCheckCallBack extends AjaxCallBack<Object> {
    final LoginWeiboRequestListener loginListener;

    ThirdLoginCheckCallBack(LoginWeiboRequestListener loginWeiboRequestListener) {
        this.loginListener = loginWeiboRequestListener;
    }

    @Override
    public void onFailure(Throwable th, int i, String str) {
        // A failed check only dismisses the progress dialog and shows no toast.
        ProgressDialogHelper.dismissProgress(this.loginListener.activity.mProgressDialog);
    }

    @Override
    public void onSuccess(Object obj) {
        this.loginListener.activity.hadRegist = obj.toString().contains("true");
        if (this.loginListener.activity.hadRegist) {
            this.loginListener.activity.resetLoginActivity();
        } else {
            this.loginListener.activity.hadRegistUserlogin(this.loginListener.activity.ajaxParams);
        }
    }
}
