package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;

import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.fragment.FindTeacherFragment;

import org.junit.Test;

/** Start with a saved user: the attention count picks the tab MainActivity opens on. */
public class StartTest extends AppTest {

	@Test
	public void savedUserWhoFollowsNobodyStartsOnFindTeacher() {
		home("assistant01").finish();
		MainActivity main = follow(launch(), MainActivity.class);
		assertFalse(main.getIntent().getBooleanExtra("hasAttention", true));
		assertEquals(FindTeacherFragment.class, shownTab(main));
	}

	@Test
	public void failedAttentionCountStartsOnFindTeacher() {
		// student01 follows a teacher, so only the failed request makes the start pick Find Teacher.
		home("student01").finish();
		networkDown();
		assertEquals(FindTeacherFragment.class, shownTab(follow(launch(), MainActivity.class)));
	}
}
