/*
 * Completes a third-party login started by RegisterManager2.thirdLogin. The JSON reply is parsed
 * into a User and marked as a third-party user. That user is stored as the only User row and set
 * as the application's current user. MainActivity is then started, and both LoginManager's held
 * activity and the manager's own activity are finished. An empty body, "{}" or a null parse result
 * only shows a failure toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class ThirdLoginCallback extends AjaxCallBack {
    final RegisterManager2 manager;

    ThirdLoginCallback(RegisterManager2 registermanager2) {
        super();
        manager = registermanager2;
    }

    public void handleResult(String s) {
        ProgressDialogHelper.dismissDialog(manager.progressDialog);
        // StringUtils.isEmpty covers both null and a zero-length body, and a "{}" body is treated
        // the same as no body.
        if ("{}".equals(s) || StringUtils.isEmpty(s)) {
            Toast.makeText(manager.context, "\u6CE8\u518C\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
            return;
        }

        manager.user = JSON.parseObject(s, User.class);
        if (manager.user != null) {
            // Replace any stored user with the third-party account and open the main screen
            manager.user.setIsThirdUser(1);
            // Every stored User is deleted before the save, so afterwards the table holds only
            // this account.
            List list = manager.db.findAll(User.class);
            for (int i = 0; i < list.size(); i++) {
                manager.db.delete(list.get(i));
            }

            manager.db.save(manager.user);
            manager.app.setUser(manager.user);
            Intent intent = new Intent(manager.context, MainActivity.class);
            intent.putExtra("hasAttention", false);
            manager.context.startActivity(intent);
            // LoginManager.activity must be non-null here. It is finished and then cleared, so the
            // static field no longer refers to the closed activity.
            LoginManager.activity.finish();
            ((Activity) manager.context).finish();
            LoginManager.activity = null;
        } else {
            Toast.makeText(manager.context, "\u6CE8\u518C\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
        }
        return;
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        ToastUtil.showQuickToastRes(manager.context, R.string.net_failure);
        ProgressDialogHelper.dismissDialog(manager.progressDialog);
    }

    @Override
    public void onSuccess(Object obj) {
        handleResult((String) obj);
    }
}
