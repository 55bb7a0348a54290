/*
 * Robolectric tests drive QQ and Weibo sign-in through a stub whose identity comes from system
 * properties and whose outcome comes from StubSignIn. A new identity is sent to the profile form
 * and is registered on the server when the form is confirmed. A known identity goes straight to
 * the main screen, and a cancelled or failed attempt stays on login. Each test then checks the
 * screen, the backend users table and the users stored on the phone.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.UserRegisterInfoActivity;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.pickview.WheelView;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.StubSignIn;
import stubserver.Backend;

/** Sign-in with QQ or Weibo: a first-time user completes a profile, a known one goes home. */
public class ThirdLoginTest extends AppTest {

	@After
	public void forgetIdentity() {
		// Clearing these after each test keeps one test's identity out of the next.
		System.clearProperty("stub.qq.openid");
		System.clearProperty("stub.qq.nickname");
		System.clearProperty("stub.weibo.uid");
		System.clearProperty("stub.weibo.screen_name");
	}

	@Test
	public void firstQqSignInCompletesATeacherProfileAndOpensHome() {
		System.setProperty("stub.qq.openid", "QQNEW0042");
		System.setProperty("stub.qq.nickname", "李老师");
		LoginActivity login = follow(launch(), LoginActivity.class);
		click(login, R.id.loginByQQ);
		UserRegisterInfoActivity info = follow(login, UserRegisterInfoActivity.class);
		// isFromLogin 1 marks the form as reached from sign-in.
		assertEquals(1, info.getIntent().getIntExtra("isFromLogin", 0));
		click(info, R.id.register_teacher);
		((WheelView) info.findViewById(R.id.teacher_grade_classify)).setCurrentItem(0); // 初中
		((WheelView) info.findViewById(R.id.teacher_subject)).setCurrentItem(7); // 思想品德
		click(info, R.id.tv_sure);
		follow(info, MainActivity.class);
		// The server row is found by authorkey, the openid set above; type 2 follows from picking
		// the teacher form.
		JSONObject row = serverUser("authorkey", "QQNEW0042");
		assertEquals(2, row.getIntValue("type"));
		assertEquals(1, row.getIntValue("education"));
		assertEquals("SP", row.getString("subjectId"));
		assertEquals("李老师", row.getString("name"));
		List<User> stored = storedUsers();
		// Exactly one local user is stored, carrying the server's mid and the third-party flag.
		assertEquals(1, stored.size());
		assertEquals(row.getIntValue("mid"), stored.get(0).getMid());
		assertEquals(1, stored.get(0).getIsThirdUser());
	}

	@Test
	public void firstWeiboSignInRegistersAStudentWhoIsKnownTheNextTime() {
		System.setProperty("stub.weibo.uid", "5550001");
		System.setProperty("stub.weibo.screen_name", "微博同学");
		LoginActivity login = follow(launch(), LoginActivity.class);
		click(login, R.id.loginBySina);
		UserRegisterInfoActivity info = follow(login, UserRegisterInfoActivity.class);
		((WheelView) info.findViewById(R.id.student_grade)).setCurrentItem(0); // 六年级
		click(info, R.id.tv_sure);
		follow(info, MainActivity.class);
		JSONObject row = serverUser("authorkey", "5550001");
		assertEquals(1, row.getIntValue("type"));
		assertEquals(4, row.getIntValue("gradeId"));
		// authorsource 2 is the value stored for this Weibo sign-in.
		assertEquals(2, row.getIntValue("authorsource"));
		// After a logout the same Weibo account signs in straight to the home screen.
		DbHelper.getDatabase(login).deleteAll(User.class);
		LoginActivity again = follow(launch(), LoginActivity.class);
		click(again, R.id.loginBySina);
		follow(again, MainActivity.class);
		assertEquals(row.getIntValue("mid"), storedUsers().get(0).getMid());
		// Only one server row has this uid, so the second sign-in reused the account instead of
		// registering again.
		assertEquals(1, JSON.parseArray(Backend.table("users")).stream()
				.filter(o -> "5550001".equals(((JSONObject) o).getString("authorkey"))).count());
	}

	@Test
	public void knownQqUserGoesStraightHome() {
		System.setProperty("stub.qq.openid", "QQOPENID0001");
		LoginActivity login = follow(launch(), LoginActivity.class);
		click(login, R.id.loginByQQ);
		follow(login, MainActivity.class);
		List<User> stored = storedUsers();
		assertEquals(1005, stored.get(0).getMid());
		assertEquals(1, stored.get(0).getIsThirdUser());
	}

	@Test
	public void cancelledOrFailedSignInStaysOnLogin() {
		LoginActivity login = follow(launch(), LoginActivity.class);
		// Resetting toasts makes the count below cover only the two cancelled attempts.
		ShadowToast.reset();
		StubSignIn.setNextResult(StubSignIn.Result.CANCEL);
		click(login, R.id.loginByQQ);
		StubSignIn.setNextResult(StubSignIn.Result.CANCEL);
		click(login, R.id.loginBySina);
		// A cancel shows no toast at all.
		assertEquals(0, ShadowToast.shownToastCount());
		StubSignIn.setNextResult(StubSignIn.Result.ERROR);
		click(login, R.id.loginByQQ);
		// Each provider reports an error with its own toast text.
		waitForToast("验证失败");
		StubSignIn.setNextResult(StubSignIn.Result.ERROR);
		click(login, R.id.loginBySina);
		waitForToast("sign-in failed");
		// After all four attempts, no activity started, login is still open and nothing is stored.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		assertTrue(storedUsers().isEmpty());
	}
}
