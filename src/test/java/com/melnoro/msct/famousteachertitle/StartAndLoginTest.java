/*
 * Tests the start without a stored user, password login, its field checks in their order, and
 * login with the account's phone number instead of its name.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.fragment.MyAttentionFragment;

import org.junit.Test;

/** Start and password login. */
public class StartAndLoginTest extends AppTest {

	@Test
	public void withoutUserOrSimTheStartOpensLogin() {
		follow(launch(), LoginActivity.class);
	}

	@Test
	public void passwordLoginOpensHomeAndIsKeptForTheNextStart() {
		MainActivity main = home("student01");
		// student01 follows a teacher, so login passes hasAttention true.
		assertTrue(main.getIntent().getBooleanExtra("hasAttention", false));
		// The next start finds the stored user, who follows a teacher, and opens My Attention.
		MainActivity again = follow(launch(), MainActivity.class);
		assertEquals(MyAttentionFragment.class, shownTab(again));
	}

	@Test
	public void passwordLoginChecksTheFieldsBeforeAnyRequest() {
		LoginActivity login = follow(launch(), LoginActivity.class);
		// Each row is a name, a password and the expected toast. "stu01" and "abc12" are five
		// characters, below six, and "abc 12345" contains a space.
		String[][] cases = { { "", "abc12345", "用户名不能为空" }, { "stu01", "abc12345", "用户名长度在6-18位之间" },
				{ "student01", "", "密码不能为空" }, { "student01", "abc12", "密码长度在6-18位之间" },
				{ "student01", "abc 12345", "密码只能由字母、数字和下划线组成" } };
		for (String[] c : cases) {
			logIn(login, c[0], c[1]);
			waitForToast(c[2]);
		}
		// None of the refused inputs started an activity.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordIsRefusedAndThePhoneNumberAlsoLogsIn() {
		LoginActivity login = follow(launch(), LoginActivity.class);
		logIn(login, "student01", "abc54321");
		waitForToast("用户名或密码错误");
		assertNull(shadowOf(login).getNextStartedActivity());
		// A wrong password stores no local user.
		assertTrue(storedUsers().isEmpty());
		// The account's phone number with the same password logs in as mid 1001.
		logIn(login, "13800000001", "abc12345");
		follow(login, MainActivity.class);
		assertEquals(1001, storedUsers().get(0).getMid());
	}
}
