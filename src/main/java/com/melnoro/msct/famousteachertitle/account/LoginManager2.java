/*
 * Starts the automatic login chain. verifyLogin posts the phone taken from the account,
 * AutoLoginCallback handles the reply, and on success it calls loadTeacherId, which requests the
 * teacher id for the user's mid with AutoLoginTeacherIdCallback. The package-private fields are
 * state that these callbacks read and write. The activity is held only through a weak reference,
 * while context is the application context.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.lang.ref.WeakReference;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class LoginManager2 {
    Context context;

    //是否打断自动登录
    public boolean loginDisabled = false;
    FinalDb db;
    private FinalHttp http;
    GloableParams app;
    Intent intent;
    WeakReference<Activity> activityRef;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public LoginManager2(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.context = activity.getApplicationContext();
        http = new FinalHttp();
        db = DbHelper.getDatabase(activity);
        app = (GloableParams) activity.getApplicationContext();
    }


    final void loadTeacherId(User user) {
        String url = "http://api.example/service/msct/teacherInfo/getTeacIdByasId?assistantId=" + user.getMid();
        http.get(url, new AutoLoginTeacherIdCallback(this, user));
    }

    public void verifyLogin(final String account, String pwd, final TextView status) {
        // 取账号末尾 11 位作为手机号
        if (account.length() >= 11) {
            final String phone = account.substring(account.length() - 11, account.length());
            // The constructor already creates http, so a new client is made here only if the field
            // has since been cleared.
            if (http == null) {
                http = new FinalHttp();
            }
            AjaxParams params = new AjaxParams();
            params.put("mobilePhone", phone);
            http.post("http://api.example/service/user/appBindActiveCode/loginByMobile", params, new AutoLoginCallback(this, status, phone));
        }
    }
}
