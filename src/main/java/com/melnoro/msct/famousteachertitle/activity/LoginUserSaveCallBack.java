/*
 * Completes a login once the server replies with the user's teacher id. The user is saved to the
 * local database and set as the current user in the activity's params, and AttentionChecker takes
 * over from there. On a network failure the user is still saved and stored, and a new
 * LoginActivity is started in place of the current one.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;

import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.AttentionChecker;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class LoginUserSaveCallBack extends AjaxCallBack {
    final LoginActivity activity;
    private final User user;

    LoginUserSaveCallBack(LoginActivity loginActivity, User user2) {
        this.activity = loginActivity;
        this.user = user2;
    }

    public void onTeacherIdLoaded(String id) {
        // A reply that is not a plain integer, such as an empty string, leaves teacherId
        // unchanged, and the user is saved anyway.
        try {
            this.user.setTeacherId(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            // No usable teacher id in the reply; keep the user as it is.
        }
        this.activity.db.save(this.user);
        this.activity.params.setUser(this.user);
        ProgressDialogHelper.dismissProgress(this.activity.mProgressDialog);
        new AttentionChecker(this.activity, this.user).check();
    }

    @Override
    public void onFailure(Throwable throwable, int i, String str) {
        super.onFailure(throwable, i, str);
        this.activity.db.save(this.user);
        this.activity.params.setUser(this.user);
        // The current screen finishes, and a new LoginActivity instance replaces it.
        this.activity.finish();
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
        ProgressDialogHelper.dismissProgress(this.activity.mProgressDialog);
    }

    @Override
    public void onSuccess(Object obj) {
        onTeacherIdLoaded((String) obj);
    }
}
