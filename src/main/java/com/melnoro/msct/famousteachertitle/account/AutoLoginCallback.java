/*
 * Handles the server reply to the mobile-number login posted by LoginManager2.verifyLogin. A reply
 * that is not wrapped in braces, that parses to no User, or that arrives after owner.loginDisabled
 * is set sends the user to LoginActivity and finishes the current activity, as does a network
 * failure. Otherwise every stored User row is deleted, the phone is saved under "userName" in the
 * "config" preferences, and the parsed User goes to owner.loadTeacherId for the next request.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.DebugLog;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class AutoLoginCallback extends AjaxCallBack {
    final LoginManager2 owner;
    private final TextView statusView;
    private final String phone;

    AutoLoginCallback(LoginManager2 owner, TextView statusView, String phone) {
        this.owner = owner;
        this.statusView = statusView;
        this.phone = phone;
    }

    public void handleResponse(String s) {
        //成功
        super.onSuccess(s);
        DebugLog.log("t-->" + s);
        // This is only a shape check on the raw text. "{}" passes, while a JSON array or a body
        // with leading or trailing whitespace fails and falls back to the login screen.
        if (StringUtils.isEmpty(s) || !s.startsWith("{") || !s.endsWith("}")) {
            owner.intent = new Intent(owner.activityRef.get(), LoginActivity.class);
            owner.activityRef.get().startActivity(owner.intent);
            owner.activityRef.get().finish();
            return;
        }
        User user = JSON.parseObject(s, User.class);
        // loginDisabled is read only when the reply arrives, so setting it while the request is in
        // flight still stops the automatic login.
        if (user == null || owner.loginDisabled) {
            owner.intent = new Intent(owner.activityRef.get(), LoginActivity.class);
            owner.activityRef.get().startActivity(owner.intent);
            owner.activityRef.get().finish();
            return;
        }
        statusView.setText("正在自动登录");
        //登录成功,清除以前的数据库数据
        List<User> list = owner.db.findAll(User.class);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                owner.db.delete(list.get(i));
            }
        }

        owner.preferences = owner.context.getSharedPreferences("config", Context.MODE_PRIVATE);
        owner.editor = owner.preferences.edit();


        owner.editor.putString("userName", phone);

        // commit() writes synchronously, so "userName" is stored before the teacher-id request is
        // started.
        owner.editor.commit();

        owner.loadTeacherId(user);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Toast.makeText(owner.context, "访问网络失败", Toast.LENGTH_SHORT).show();
        owner.intent = new Intent(owner.activityRef.get(), LoginActivity.class);
        owner.activityRef.get().startActivity(owner.intent);
        owner.activityRef.get().finish();
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }
}
