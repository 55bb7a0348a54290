/*
 * Finishes a login that LoginTask started. Whether or not the teacher-id lookup succeeds, the user
 * is saved to the local database, set as the application's current user and passed to
 * AttentionChecker. A numeric reply sets the user's teacher id first.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.AttentionChecker;

import net.tsz.afinal.http.AjaxCallBack;

class TeacherIdCallBack extends AjaxCallBack {
	TeacherIdCallBack(LoginManager loginmanager, User user2) {
		super();
		this.manager = loginmanager;
		this.user = user2;
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s) {
		super.onFailure(throwable, i, s);
		// A failed lookup still completes the login, with the teacher id left unset.
		manager.db.save(user);
		manager.app.setUser(user);
		(new AttentionChecker(LoginManager.activity, user)).check();
	}

	@Override
	public void onSuccess(Object obj) {
		onTeacherIdReceived((String) obj);
	}

	public void onTeacherIdReceived(String s) {
		try {
			user.setTeacherId(Integer.parseInt(s));
		} catch (NumberFormatException e) {
			// No usable teacher id in the reply; keep the user as it is.
		}
		manager.db.save(user);
		manager.app.setUser(user);
		(new AttentionChecker(LoginManager.activity, user)).check();
	}

	final LoginManager manager;
	private final User user;
}
