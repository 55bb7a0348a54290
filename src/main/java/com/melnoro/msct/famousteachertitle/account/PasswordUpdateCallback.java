/*
 * Finishes the password change after PasswordManager.updatePassword's POST. Only a reply of
 * exactly "0" counts as success: the callback closes the other open activities, deletes every
 * stored User row and starts LoginActivity. Any other reply, or a network failure, only shows a
 * toast. The shared progress dialog in PasswordManager is dismissed on every path.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.content.Intent;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class PasswordUpdateCallback extends AjaxCallBack {
    private final Activity activity;
    private final GloableParams app;

    PasswordUpdateCallback(Activity activity1, GloableParams gloableparams) {
        super();
        activity = activity1;
        app = gloableparams;
    }

    public void handleResult(String s) {
        super.onSuccess(s);
        ProgressDialogHelper.dismissDialog(PasswordManager.progressDialog);
        if ("0".equals(s)) {
            ToastUtil.showQuickToast(activity, "\u5BC6\u7801\u4FEE\u6539\u6210\u529F\uFF01");
            // Walks the application's activity list and finishes each activity except any whose
            // simple class name is UpdatePasswordActivity. The callback's own activity is finished
            // separately at the end, after LoginActivity has been started.
            for (Iterator iterator = app.getActivities().iterator(); iterator.hasNext(); ) {
                Activity activity1 = (Activity) iterator.next();
                if (!activity1.getClass().getSimpleName().equals("UpdatePasswordActivity")) {
                    activity1.finish();
                }
            }

            // Clear the stored login and send the user back to the login screen
            PasswordManager.dbHelper = DbHelper.getDatabase(activity);
            // findAll returns every stored User and each one is deleted in turn; an empty list
            // leaves nothing to delete.
            List list = PasswordManager.dbHelper.findAll(User.class);
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    PasswordManager.dbHelper.delete(list.get(i));
                }

            }
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        } else {
            ToastUtil.showQuickToast(activity, "\u5BC6\u7801\u4FEE\u6539\u5931\u8D25\uFF01");
            return;
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        ProgressDialogHelper.dismissDialog(PasswordManager.progressDialog);
        ToastUtil.showQuickToastRes(activity, R.string.net_failure);
    }

    @Override
    public void onSuccess(Object obj) {
        handleResult((String) obj);
    }
}
