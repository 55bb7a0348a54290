package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;

import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.fragment.FindTeacherFragment;

import org.junit.Test;

/** J1 start with a saved user: the attention count picks the tab MainActivity opens on. */
public class StartTest extends AppTest {

	/** Logs in on the password screen, so the app stores the user, and closes that session's home. */
	private static void logIn(String name) {
		LoginActivity login = follow(launch(), LoginActivity.class);
		logIn(login, name, "abc12345");
		follow(login, MainActivity.class).finish();
	}

	@Test
	public void savedUserWhoFollowsNobodyStartsOnFindTeacher() {
		logIn("assistant01");
		MainActivity main = follow(launch(), MainActivity.class);
		assertFalse(main.getIntent().getBooleanExtra("hasAttention", true));
		assertEquals(FindTeacherFragment.class, shownTab(main));
	}

	@Test
	public void failedAttentionCountStartsOnFindTeacher() {
		// student01 follows a teacher, so only the failed request makes the start pick Find Teacher.
		logIn("student01");
		networkDown();
		assertEquals(FindTeacherFragment.class, shownTab(follow(launch(), MainActivity.class)));
	}
}
