/*
 * Tests registration from the login screen. openRegister goes from the launcher through
 * LoginActivity to UserRegisterActivity. openInfo fills in a name and two matching passwords and
 * reaches UserRegisterInfoActivity. Results are checked both in Backend's users table, through
 * serverUser, and in the local store, through storedUsers. The tests cover a student and a
 * teacher, the input checks in order, and a name that gets taken while a second user is still on
 * the info screen.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.UserRegisterActivity;
import com.melnoro.msct.famousteachertitle.activity.UserRegisterInfoActivity;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.pickview.WheelView;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.util.List;

import org.junit.Test;

import stubserver.Backend;

/** Registration from the login screen. */
public class RegisterTest extends AppTest {

	private static UserRegisterActivity openRegister() {
		LoginActivity login = follow(launch(), LoginActivity.class);
		click(login, R.id.btn_regist);
		return follow(login, UserRegisterActivity.class);
	}

	private static UserRegisterInfoActivity openInfo(String name, String pw) {
		UserRegisterActivity reg = openRegister();
		type(reg, R.id.edt_user_name, name);
		type(reg, R.id.edt_password_first, pw);
		type(reg, R.id.edt_password_two, pw);
		click(reg, R.id.tv_sure);
		return follow(reg, UserRegisterInfoActivity.class);
	}

	/** Leaves the user-name field the way a user does, by moving focus to the password. */
	private static void leaveName(UserRegisterActivity reg) {
		// Focus goes to the name field first so that the next call is a real focus change away
		// from it, and that change starts the name check.
		reg.findViewById(R.id.edt_user_name).requestFocus();
		reg.findViewById(R.id.edt_password_first).requestFocus();
	}

	@Test
	public void studentRegistersGoesHomeAndCanLogInAgain() {
		LoginActivity first = follow(launch(), LoginActivity.class);
		click(first, R.id.btn_regist);
		UserRegisterActivity reg = follow(first, UserRegisterActivity.class);
		type(reg, R.id.edt_user_name, "pupil_new7");
		leaveName(reg);
		waitForToast("会员号可用");
		type(reg, R.id.edt_password_first, "secret77");
		type(reg, R.id.edt_password_two, "secret77");
		click(reg, R.id.tv_sure);
		UserRegisterInfoActivity info = follow(reg, UserRegisterInfoActivity.class);
		((WheelView) info.findViewById(R.id.student_grade)).setCurrentItem(1); // 七年级
		click(info, R.id.tv_sure);
		MainActivity main = follow(info, MainActivity.class);
		// A new user follows no teacher, so MainActivity receives hasAttention false.
		assertFalse(main.getIntent().getBooleanExtra("hasAttention", true));
		// Reaching home finishes all three screens of the registration flow.
		assertTrue(info.isFinishing() && reg.isFinishing() && first.isFinishing());

		JSONObject stored = serverUser("loginName", "pupil_new7");
		assertNotNull(stored);
		assertEquals(1, stored.getIntValue("type"));
		// Wheel item 1, 七年级, is stored as gradeId 5, with type 1 for a student.
		assertEquals(5, stored.getIntValue("gradeId"));
		List<User> local = storedUsers();
		assertEquals(1, local.size());
		assertEquals("pupil_new7", local.get(0).getLoginName());

		// The next start goes home as the new user.
		follow(launch(), MainActivity.class);

		// Without the stored user, the new name and password log in.
		DbHelper.getDatabase(main).deleteAll(User.class);
		LoginActivity login = follow(launch(), LoginActivity.class);
		logIn(login, "pupil_new7", "secret77");
		follow(login, MainActivity.class);
	}

	@Test
	public void teacherRegistersWithJuniorSubject() {
		UserRegisterInfoActivity info = openInfo("teacher_new8", "secret88");
		click(info, R.id.register_teacher);
		((WheelView) info.findViewById(R.id.teacher_grade_classify)).setCurrentItem(0); // 初中
		((WheelView) info.findViewById(R.id.teacher_subject)).setCurrentItem(7); // 思想品德
		click(info, R.id.tv_sure);
		follow(info, MainActivity.class);
		JSONObject stored = serverUser("loginName", "teacher_new8");
		// Type 2 is a teacher; wheel item 0, 初中, is stored as education 1, and subject item 7 as
		// "SP".
		assertEquals(2, stored.getIntValue("type"));
		assertEquals(1, stored.getIntValue("education"));
		assertEquals("SP", stored.getString("subjectId"));
	}

	@Test
	public void nameTakenWhileOnTheInfoScreenIsRefused() {
		UserRegisterInfoActivity mine = openInfo("same_name9", "secret99");
		UserRegisterInfoActivity other = openInfo("same_name9", "other999");
		click(other, R.id.tv_sure);
		follow(other, MainActivity.class);
		// mine passed the name check before other registered, so only the final submit finds the
		// name taken.
		click(mine, R.id.tv_sure);
		waitForToast("会员号已存在");
		assertNull(shadowOf(mine).getNextStartedActivity());
		// The server keeps a single users row for the name, the one from the other screen.
		assertEquals(1, JSON.parseArray(Backend.table("users")).stream()
				.filter(o -> "same_name9".equals(((JSONObject) o).getString("loginName"))).count());
	}

	@Test
	public void inputChecksAndTakenNameStopRegistration() {
		UserRegisterActivity reg = openRegister();
		// Each row gives the name, password, repeated password and expected toast; the checks run
		// in this order, and only the last row needs the server.
		String[][] cases = {
				{ "", "secret77", "secret77", "用户名不能为空" },
				{ "pupil_new7", "", "", "密码不能为空" },
				{ "pupil_new7", "abc", "abc", "密码长度在6-18位之间" },
				{ "pupil_new7", "secret77", "", "请再次输入密码" },
				{ "pupil_new7", "secret77", "secret78", "两次密码不一致" },
				{ "student01", "secret77", "secret77", "会员号已存在" } };
		for (String[] c : cases) {
			type(reg, R.id.edt_user_name, c[0]);
			type(reg, R.id.edt_password_first, c[1]);
			type(reg, R.id.edt_password_two, c[2]);
			click(reg, R.id.tv_sure);
			waitForToast(c[3]);
			// Recorded toasts are cleared so that each case is checked against only its own toast.
			org.robolectric.shadows.ShadowToast.reset();
		}
		// Leaving the name field reports a taken name too.
		type(reg, R.id.edt_user_name, "student01");
		leaveName(reg);
		waitForToast("会员号已存在");
		assertNull(shadowOf(reg).getNextStartedActivity());
		// None of the attempts created pupil_new7 on the server.
		assertNull(serverUser("loginName", "pupil_new7"));
	}
}
