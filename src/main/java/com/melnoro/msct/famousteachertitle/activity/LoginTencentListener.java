/*
 * Handles QQ authorization, the first step of QQ login. On success it saves the returned openid,
 * starts a user-info request whose listener continues the flow, and then logs the QQ session out.
 * Cancel and error both log out, and error also shows a toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.SharedPreferences.Editor;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTencentListener implements IUiListener {
    final LoginActivity activity;

    public LoginTencentListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * Without a valid session there is nothing to query, so the progress dialog is dismissed and
     * the flow stops here.
     */
    private void startQqUserInfoRequest() {
        if (this.activity.mtTencent == null || !this.activity.mtTencent.isSessionValid()) {
            ProgressDialogHelper.dismissProgress(this.activity.mProgressDialog);
            return;
        }
        this.activity.mInfo = new UserInfo(this.activity, this.activity.mtTencent.getQQToken());
        this.activity.mInfo.getUserInfo(new LoginTencentUserInfoListener(this));
    }

    @Override
    public void onCancel() {
        this.activity.qqAuth.logout(this.activity);
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showQuickToast(this.activity, "验证失败");
        this.activity.mtTencent.logout(this.activity);
    }

    @Override
    public void onComplete(Object obj) {
        Editor edit = this.activity.sp.edit();
        try {
            // Both keys get the same openid, and LoginTencentUserInfoListener later reads "openid"
            // back as the authorkey. If openid is missing, getString throws before any put, so
            // nothing is committed.
            edit.putString("ThirdLoginUser", ((JSONObject) obj).getString("openid"));
            edit.putString("openid", ((JSONObject) obj).getString("openid"));
            edit.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogHelper.showProgress(this.activity);
        // The user-info request starts before the logout below, while the session still holds a
        // valid token.
        startQqUserInfoRequest();
        if (this.activity.mtTencent != null && this.activity.mtTencent.isSessionValid()) {
            this.activity.mtTencent.logout(this.activity);
        }
    }
}
