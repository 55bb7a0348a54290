/*
 * Receives the Weibo user profile as a JSON string and fills LoginActivity's shared ajaxParams and
 * intent with the same third-party login fields. It then asks the server whether the Weibo id is
 * already registered, and ThirdLoginCheckCallBack handles the answer. A Weibo exception dismisses
 * the progress dialog and shows an authorization-failed toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

import net.tsz.afinal.http.AjaxParams;

class LoginWeiboRequestListener implements RequestListener {
    final LoginActivity activity;

    LoginWeiboRequestListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onComplete(String str) {
        // An empty reply is ignored: no fields are filled and no check is sent.
        if (!TextUtils.isEmpty(str)) {
            User parse = User.parse(str);
            // Weibo gender "f" maps to "0", and any other value maps to "1".
            if (parse.gender.equals("f")) {
                this.activity.ajaxParams.put("gender", "0");
                this.activity.intent.putExtra("gender", "0");
            } else {
                this.activity.ajaxParams.put("gender", "1");
                this.activity.intent.putExtra("gender", "1");
            }
            // Weibo logins use authorsource 2; QQ logins use 1 in LoginTencentUserInfoListener.
            this.activity.ajaxParams.put("authorsource", String.valueOf(2));
            this.activity.intent.putExtra("authorsource", String.valueOf(2));
            this.activity.ajaxParams.put("authorkey", parse.idstr);
            this.activity.intent.putExtra("authorkey", parse.idstr);
            // The Weibo id is saved as "ThirdLoginUser" and also put in the intent; unlike the QQ
            // path, no "openid" entry is written.
            Editor edit = this.activity.sp.edit();
            edit.putString("ThirdLoginUser", parse.idstr);
            this.activity.intent.putExtra("ThirdLoginUser", parse.idstr);
            edit.commit();
            this.activity.ajaxParams.put("thirdName", parse.screen_name);
            this.activity.intent.putExtra("thirdName", parse.screen_name);
            this.activity.ajaxParams.put("imageUrl", parse.profile_image_url);
            this.activity.intent.putExtra("imageUrl", parse.profile_image_url);
            // String.valueOf turns province and city into text whatever their field type.
            this.activity.ajaxParams.put("province", String.valueOf(parse.province));
            this.activity.intent.putExtra("province", String.valueOf(parse.province));
            this.activity.ajaxParams.put("city", String.valueOf(parse.city));
            this.activity.intent.putExtra("city", String.valueOf(parse.city));
            this.activity.ajaxParams.put("location", parse.location);
            this.activity.intent.putExtra("location", parse.location);
            this.activity.ajaxParams.put("homepage", parse.url);
            this.activity.intent.putExtra("homepage", parse.url);
            // The existence check sends only authorkey in a fresh params object, while the full
            // profile stays in activity.ajaxParams for the registration step.
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("authorkey", parse.idstr);
            this.activity.finalHttp.post("http://service.example/service/user/thirdlogin/isExists", ajaxParams, new ThirdLoginCheckCallBack(this));
        }
    }

    @Override
    public void onWeiboException(WeiboException weiboException) {
        ProgressDialogHelper.dismissProgress(this.activity.mProgressDialog);
        ToastUtil.showQuickToast(this.activity, "授权失败");
    }
}
