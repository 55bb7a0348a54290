/*
 * Completes an automatic login once the teacher id request ends. Success and failure both save the
 * user locally, make it the app's current user, and run AttentionChecker with the activity from
 * owner.activityRef. A numeric reply first becomes the user's teacher id.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.AttentionChecker;

import net.tsz.afinal.http.AjaxCallBack;

class AutoLoginTeacherIdCallback extends AjaxCallBack {
    final LoginManager2 owner;
    private final User user;

    AutoLoginTeacherIdCallback(LoginManager2 owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    public void handleResponse(String s) {
        try {
            // A reply of "42" sets teacher id 42; an empty or non-numeric reply leaves the id
            // unchanged.
            user.setTeacherId(Integer.parseInt(s));
        } catch (NumberFormatException e) {
            // No usable teacher id in the reply; keep the user as it is.
        }
        owner.db.save(user);
        owner.app.setUser(user);

        new AttentionChecker(owner.activityRef.get(), user).check();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        owner.db.save(user);
        owner.app.setUser(user);

        new AttentionChecker(owner.activityRef.get(), user).check();

    }

    @Override
    public void onSuccess(Object o) {
        // The reply body is expected to be a String.
        handleResponse((String) o);
    }
}
