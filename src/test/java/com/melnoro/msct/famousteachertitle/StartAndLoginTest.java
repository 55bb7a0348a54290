package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.fragment.MyAttentionFragment;

import org.junit.Test;

/** J1 start and J3 password login. */
public class StartAndLoginTest extends AppTest {

	@Test
	public void withoutUserOrSimTheStartOpensLogin() {
		follow(launch(), LoginActivity.class);
	}

	@Test
	public void passwordLoginOpensHomeAndIsKeptForTheNextStart() {
		LoginActivity login = follow(launch(), LoginActivity.class);
		type(login, R.id.et_userName, "student01");
		type(login, R.id.et_password, "abc12345");
		click(login, R.id.btn_login);
		MainActivity main = follow(login, MainActivity.class);
		assertTrue(main.getIntent().getBooleanExtra("hasAttention", false));
		// The next start finds the stored user, who follows a teacher, and opens My Attention.
		MainActivity again = follow(launch(), MainActivity.class);
		assertEquals(MyAttentionFragment.class, shownTab(again));
	}

	@Test
	public void passwordLoginChecksTheFieldsBeforeAnyRequest() {
		LoginActivity login = follow(launch(), LoginActivity.class);
		String[][] cases = { { "", "abc12345", "用户名不能为空" }, { "stu01", "abc12345", "用户名长度在6-18位之间" },
				{ "student01", "", "密码不能为空" }, { "student01", "abc12", "密码长度在6-18位之间" },
				{ "student01", "abc 12345", "密码只能由字母、数字和下划线组成" } };
		for (String[] c : cases) {
			type(login, R.id.et_userName, c[0]);
			type(login, R.id.et_password, c[1]);
			click(login, R.id.btn_login);
			waitForToast(c[2]);
		}
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordIsRefusedAndThePhoneNumberAlsoLogsIn() {
		LoginActivity login = follow(launch(), LoginActivity.class);
		type(login, R.id.et_userName, "student01");
		type(login, R.id.et_password, "abc54321");
		click(login, R.id.btn_login);
		waitForToast("用户名或密码错误");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(DbHelper.getDatabase(login).findAll(User.class).isEmpty());
		type(login, R.id.et_userName, "13800000001");
		type(login, R.id.et_password, "abc12345");
		click(login, R.id.btn_login);
		follow(login, MainActivity.class);
		assertEquals(1001, DbHelper.getDatabase(login).findAll(User.class).get(0).getMid());
	}
}
