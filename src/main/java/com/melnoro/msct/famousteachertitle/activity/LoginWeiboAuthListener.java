/*
 * Handles Weibo OAuth authorization. A valid token is saved and its uid is passed to
 * LoginActivity.sendMessege to continue the login; an invalid token dismisses the progress dialog
 * and shows a long toast. Cancel does nothing, and an SDK exception shows its message only when
 * there is one.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.util.AccessTokenUtil;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class LoginWeiboAuthListener implements WeiboAuthListener {
    final LoginActivity activity;

    LoginWeiboAuthListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Bundle bundle) {
        ProgressDialogHelper.showProgress(this.activity);
        this.activity.mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
        if (this.activity.mAccessToken.isSessionValid()) {
            AccessTokenUtil.saveAccessToken(this.activity, this.activity.mAccessToken);
            // The uid string goes through Long.parseLong, so it must be numeric here.
            this.activity.sendMessege(Long.parseLong(this.activity.mAccessToken.getUid()));
            return;
        }
        ProgressDialogHelper.dismissProgress(this.activity.mProgressDialog);
        String string = bundle.getString("code");
        String str = "授权不成功";
        // When the bundle carries an authorization code, it is appended to the failure message on
        // a new line.
        if (!TextUtils.isEmpty(string)) {
            str = new StringBuilder(String.valueOf(str)).append("\nObtained the code: ").append(string).toString();
        }
        Toast.makeText(this.activity, str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWeiboException(WeiboException weiboException) {
        if (!TextUtils.isEmpty(weiboException.getMessage())) {
            ToastUtil.showQuickToast(this.activity, weiboException.getMessage());
        }
    }
}
