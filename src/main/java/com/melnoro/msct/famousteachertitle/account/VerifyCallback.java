/*
 * Handles the user-name availability check posted by RegisterManager2.register. onStart opens the
 * progress dialog on the manager's context, which must be an Activity. A reply of exactly "false"
 * closes the dialog and shows a centred toast. "true" submits the stored registration list and
 * leaves the dialog open for the registration step.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class VerifyCallback extends AjaxCallBack {
    final RegisterManager2 manager;

    VerifyCallback(RegisterManager2 registermanager2) {
        super();
        manager = registermanager2;
    }

    public void handleResult(String s) {
        if ("false".equals(s)) {
            ProgressDialogHelper.dismissDialog(manager.progressDialog);
            Toast toast = Toast.makeText(manager.context, "\u4F1A\u5458\u53F7\u5DF2\u5B58\u5728", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if ("true".equals(s)) {
            // A reply other than "true" or "false" matches neither branch, so nothing further
            // happens here.
            manager.submitRegistration(manager.params);
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        ProgressDialogHelper.dismissDialog(manager.progressDialog);
        Toast.makeText(manager.context, "\u7F51\u7EDC\u8FDE\u63A5\u9519\u8BEF", Toast.LENGTH_SHORT).show();
        super.onFailure(throwable, i, s);
    }

    @Override
    public void onStart() {
        manager.progressDialog = ProgressDialogHelper.showDialog((Activity) manager.context);
        super.onStart();
    }

    @Override
    public void onSuccess(Object obj) {
        handleResult((String) obj);
    }
}
