/*
 * Finishes a successful check-user step. It sets the teacher id when the reply is numeric, saves
 * the User locally and on the application object, then opens the result screen with "succeed", the
 * teacher name, the user and the grade. On network failure it still saves the user, but returns to
 * LoginActivity instead.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Intent;

import com.melnoro.msct.famousteachertitle.activity.ActivateResultActivity;
import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class TeacherIdCallBack2 extends AjaxCallBack {
    final ActivationFlow controller;
    private final User user;
    private final String teacherName;
    private final int grade;

    TeacherIdCallBack2(ActivationFlow controller, User user, String teacherName, int grade) {
        this.controller = controller;
        this.user = user;
        this.teacherName = teacherName;
        this.grade = grade;
    }

    @Override
    public void onSuccess(Object result) {
        handleTeacherId((String) result);
    }

    void handleTeacherId(String teacherId) {
        // The reply must be a plain decimal integer: "1024" sets 1024, while null, "" or "abc"
        // throw NumberFormatException and leave the id unchanged.
        try {
            user.setTeacherId(Integer.parseInt(teacherId));
        } catch (NumberFormatException e) {
            // No usable teacher id in the reply; keep the user as it is.
        }
        // The user is saved whether or not a teacher id was set.
        controller.db.save(user);
        controller.globalParams.setUser(user);
        String mid = user.getLoginName();
        if (mid.startsWith("#p")) {
            mid = mid.replace("#p", "");
            if (mid.length() > 5) {
                mid = mid.substring(0, 5) + "...";
            }
        }
        ProgressDialogHelper.dismissProgress(controller.progressDialog);
        // The shared intent is reused, so extras put on it by earlier steps are still attached.
        controller.intent.setClass(controller.activity, ActivateResultActivity.class);
        controller.intent.putExtra("result", "succeed");
        controller.intent.putExtra("reason", teacherName);
        // Putting the User in an Intent requires it to be Serializable or Parcelable.
        controller.intent.putExtra("user", user);
        controller.intent.putExtra("flag", 0);
        controller.intent.putExtra("codetype", grade);
        controller.activity.startActivity(controller.intent);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        controller.db.save(user);
        controller.globalParams.setUser(user);
        ProgressDialogHelper.dismissProgress(controller.progressDialog);
        // The activity finishes first, and a new Intent is built so that no stale extras reach
        // LoginActivity.
        controller.activity.finish();
        controller.intent = new Intent(controller.activity, LoginActivity.class);
        controller.activity.startActivity(controller.intent);
    }
}
