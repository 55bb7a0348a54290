package com.melnoro.msct.famousteachertitle.activity;

import android.content.SharedPreferences.Editor;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTencentListener implements com.tencent.tauth.b {
    final LoginActivity activity;

    public LoginTencentListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    private void startQqUserInfoRequest() {
        if (this.activity.mtTencent == null || !this.activity.mtTencent.a()) {
            ProgressDialogHelper.dismissProgress(this.activity.mProgressDialog);
            return;
        }
        this.activity.mInfo = new com.tencent.connect.a_2(this.activity, this.activity.mtTencent.c());
        this.activity.mInfo.a(new LoginTencentUserInfoListener(this));
    }

    @Override
    public void a() {
        this.activity.qqAuth.a(this.activity);
    }

    @Override
    public void a(com.tencent.tauth.d dVar) {
        ToastUtil.showQuickToast(this.activity, "验证失败");
        this.activity.mtTencent.a(this.activity);
    }

    @Override
    public void a(Object obj) {
        Editor edit = this.activity.sp.edit();
        try {
            edit.putString("ThirdLoginUser", ((JSONObject) obj).getString("openid"));
            edit.putString("openid", ((JSONObject) obj).getString("openid"));
            edit.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogHelper.showProgress(this.activity);
        startQqUserInfoRequest();
        if (this.activity.mtTencent != null && this.activity.mtTencent.a()) {
            this.activity.mtTencent.a(this.activity);
        }
    }
}
