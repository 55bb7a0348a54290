package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;

import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;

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
		// The next start finds the stored user and goes straight home.
		MainActivity again = follow(launch(), MainActivity.class);
		assertNotNull(again);
	}
}
