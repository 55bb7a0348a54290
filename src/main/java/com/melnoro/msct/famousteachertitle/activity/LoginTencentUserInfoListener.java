/*
 * Turns the QQ user profile into third-party login data, writing every field under the same key
 * into both the activity's shared ajaxParams and its intent. It reads the openid that
 * LoginTencentListener saved and asks the server whether that key is registered.
 * LoginThirdCheckCallBack then either resets the login screen or passes this same ajaxParams
 * object to hadRegistUserlogin. Cancel and error dismiss the progress dialog and log the QQ
 * session out.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.text.TextUtils;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTencentUserInfoListener implements IUiListener {
    final LoginTencentListener tencentListener;

    LoginTencentUserInfoListener(LoginTencentListener loginTencentListener) {
        this.tencentListener = loginTencentListener;
    }

    @Override
    public void onCancel() {
        ProgressDialogHelper.dismissProgress(this.tencentListener.activity.mProgressDialog);
        this.tencentListener.activity.mtTencent.logout(this.tencentListener.activity);
    }

    @Override
    public void onError(UiError uiError) {
        ProgressDialogHelper.dismissProgress(this.tencentListener.activity.mProgressDialog);
        // The error toast asks the user to set the phone clock to Beijing time and try again.
        ToastUtil.showQuickToast(this.tencentListener.activity, "请把手机的时间设置为北京时间后重试");
        this.tencentListener.activity.mtTencent.logout(this.tencentListener.activity);
    }

    @Override
    public void onComplete(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        String string = this.tencentListener.activity.sp.getString("openid", "");
        this.tencentListener.activity.ajaxParams.put("authorkey", string);
        this.tencentListener.activity.intent.putExtra("authorkey", string);
        // With no stored openid, the registration check is skipped and only the profile fields are
        // collected.
        if (!TextUtils.isEmpty(string)) {
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("authorkey", string);
            this.tencentListener.activity.finalHttp.post("http://service.example/service/user/thirdlogin/isExists", ajaxParams, new LoginThirdCheckCallBack(this));
        }
        // QQ logins use authorsource 1; LoginWeiboRequestListener uses 2 for Weibo.
        this.tencentListener.activity.ajaxParams.put("authorsource", String.valueOf(1));
        this.tencentListener.activity.intent.putExtra("authorsource", String.valueOf(1));
        try {
            this.tencentListener.activity.ajaxParams.put("thirdName", jSONObject.getString("nickname"));
            this.tencentListener.activity.intent.putExtra("thirdName", jSONObject.getString("nickname"));
            this.tencentListener.activity.ajaxParams.put("imageUrl", jSONObject.getString("figureurl_qq_1"));
            this.tencentListener.activity.intent.putExtra("imageUrl", jSONObject.getString("figureurl_qq_1"));
            // Only the exact gender string 女 (female) maps to "1"; any other value maps to "0".
            if ("女".equals(jSONObject.getString("gender"))) {
                this.tencentListener.activity.ajaxParams.put("gender", "1");
                this.tencentListener.activity.intent.putExtra("gender", "1");
            } else {
                this.tencentListener.activity.ajaxParams.put("gender", "0");
                this.tencentListener.activity.intent.putExtra("gender", "0");
            }
            this.tencentListener.activity.ajaxParams.put("province", jSONObject.getString("province"));
            this.tencentListener.activity.intent.putExtra("province", jSONObject.getString("province"));
            this.tencentListener.activity.ajaxParams.put("city", jSONObject.getString("city"));
            this.tencentListener.activity.intent.putExtra("city", jSONObject.getString("city"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A second user-info request goes to LoginTencentEmptyListener, which discards its result.
        if (this.tencentListener.activity.mtTencent != null && this.tencentListener.activity.mtTencent.isSessionValid()) {
            this.tencentListener.activity.mInfo = new UserInfo(this.tencentListener.activity, this.tencentListener.activity.mtTencent.getQQToken());
            this.tencentListener.activity.mInfo.getUserInfo(new LoginTencentEmptyListener(this));
        }
    }
}
