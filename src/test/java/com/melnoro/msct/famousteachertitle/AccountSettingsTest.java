/*
 * Robolectric tests that walk from the launcher through login and the home screen to the settings
 * screen. Each test logs in with the seeded password, opens settings, and then works the password
 * screen or the logout button, checking toasts, the screens started, the users the app stores and
 * the state kept in preferences. The main field holds the home screen opened by the last
 * openSettings call, so the logout test can check that it was finished too.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;

import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.SetActivity;
import com.melnoro.msct.famousteachertitle.activity.UpdatePasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Change password and log out, both from the settings screen. */
public class AccountSettingsTest extends AppTest {

	private MainActivity main;

	/**
	 * Returns the screen it was given, so the call can be nested in follow.
	 */
	private static LoginActivity login(LoginActivity login, String name, String password) {
		logIn(login, name, password);
		return login;
	}

	/** Opens 我的 → 设置 from the home screen that {@code login} starts. */
	private SetActivity openSettings(LoginActivity login) {
		// Set here, so main is only valid after openSettings has run.
		main = follow(login, MainActivity.class);
		click(main, R.id.ll_bottom_more);
		click(main, R.id.tv_topright);
		return follow(main, SetActivity.class);
	}

	private SetActivity openSettings(String name) {
		return openSettings(login(follow(launch(), LoginActivity.class), name, "abc12345"));
	}

	private UpdatePasswordActivity openUpdatePassword(SetActivity set) {
		click(set, R.id.rl_updatepassword);
		return follow(set, UpdatePasswordActivity.class);
	}

	private static void fill(UpdatePasswordActivity a, String old, String first, String second) {
		type(a, R.id.et_oldpassword, old);
		type(a, R.id.et_newpassword, first);
		type(a, R.id.et_newpassword_two, second);
	}

	@Test
	public void changedPasswordReplacesTheOldOneAtLogin() {
		UpdatePasswordActivity update = openUpdatePassword(openSettings("student01"));
		fill(update, "abc12345", "new_pass9", "new_pass9");
		click(update, R.id.tv_ok);
		LoginActivity login = follow(update, LoginActivity.class);
		assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
		// The app's stored users are empty because a password change logs the user out locally.
		assertTrue(storedUsers().isEmpty());
		login(login, "student01", "abc12345");
		// After the change the old password is refused and only the new one opens the home screen.
		waitForToast("用户名或密码错误");
		follow(login(login, "student01", "new_pass9"), MainActivity.class);
	}

	@Test
	public void wrongInputIsRefusedWithTheCodesMessage() {
		UpdatePasswordActivity update = openUpdatePassword(openSettings("student01"));
		// Leaving a field checks it.
		type(update, R.id.et_oldpassword, "abc");
		// Moving focus away from the field is what triggers the check on it.
		update.findViewById(R.id.et_oldpassword).requestFocus();
		update.findViewById(R.id.et_newpassword).requestFocus();
		waitForToast("密码长度在6-18位之间");
		type(update, R.id.et_newpassword, "abc 123");
		update.findViewById(R.id.et_newpassword_two).requestFocus();
		waitForToast("密码只能由字母、数字和下划线组成");
		// The submit checks all fields.
		fill(update, "abc12345", "", "");
		click(update, R.id.tv_ok);
		waitForToast("所有项都必填");
		fill(update, "abc12", "new_pass9", "new_pass9");
		click(update, R.id.tv_ok);
		waitForToast("密码长度在6-18位之间");
		fill(update, "abc12345", "new_pass9", "new_pass8");
		click(update, R.id.tv_ok);
		waitForToast("密码不一致");
		fill(update, "abc12346", "new_pass9", "new_pass9");
		click(update, R.id.tv_ok);
		waitForToast("原始密码错误！");
		// Every refused submit stayed on the password screen without starting another screen.
		assertNull(shadowOf(update).getNextStartedActivity());
	}

	@Test
	public void thirdPartyUserWithoutPasswordIsSentToThePc() {
		LoginActivity login = follow(launch(), LoginActivity.class);
		// The property is set only around the QQ login and cleared in finally, so it does not
		// reach later tests.
		System.setProperty("stub.qq.openid", "QQOPENID0001");
		SetActivity set;
		try {
			click(login, R.id.loginByQQ);
			set = openSettings(login);
		} finally {
			System.clearProperty("stub.qq.openid");
		}
		// The login through QQ leaves the app holding the user with mid 1005.
		assertEquals(1005, ((GloableParams) set.getApplication()).getUserInfo().getMid());
		UpdatePasswordActivity update = openUpdatePassword(set);
		// The screen decides its mode after it opens, so the test waits for the go-to-PC row
		// before checking that the password form and OK button are hidden.
		waitUntil("isPartial", () -> update.findViewById(R.id.rl_go_pc).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, update.findViewById(R.id.ll_set_password).getVisibility());
		assertEquals(View.GONE, update.findViewById(R.id.tv_ok).getVisibility());
	}

	@Test
	public void logoutClearsTheUserAndTheNextStartOpensLogin() {
		SetActivity set = openSettings("student01");
		SharedPreferences prefs = set.getSharedPreferences("config", 0);
		// attentionNum is present after login, so its removal at logout can be checked.
		assertTrue(prefs.contains("attentionNum"));
		click(set, R.id.tv_exit);
		follow(set, LoginActivity.class);
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		// Logout finishes both the settings screen and the home screen beneath it.
		assertTrue(set.isFinishing());
		assertTrue(main.isFinishing());
		assertTrue(storedUsers().isEmpty());
		assertFalse(prefs.contains("attentionNum"));
		// A fresh launch goes to the login screen again, since no user is stored.
		follow(launch(), LoginActivity.class);
	}
}
