/*
 * Covers lessons from both the student's and the teacher's side: the hot list, search and its
 * per-account history, playing up to the pay gate, pausing when the screen goes off, likes and
 * collection, browsing by subject, textbook and chapter, browsing offline, and the practice
 * exercise download. Several static helpers here (serverRow, textOrNull, column, openHotLesson,
 * search) are used by other test classes as well. Their conventions are therefore relied on
 * elsewhere: null for a missing row or view, and a bar-joined string for a column.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.cyberplayer.core.BVideoView;
import com.melnoro.msct.famousteachertitle.activity.FindVideoListActivity;
import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.MyVedioDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.SearchVideoActivity;
import com.melnoro.msct.famousteachertitle.activity.SetActivity;
import com.melnoro.msct.famousteachertitle.fragment.VedioChapterFragment2;
import com.melnoro.msct.famousteachertitle.fragment.VideoFragment2;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/**
 * Lessons: hot list, search, watching behind the pay gate, like, collect, the
 * practice exercise, finding lessons by subject, textbook and chapter.
 */
public class LessonTest extends AppTest {

	/**
	 * Title of the hot lesson the tests open; its server row has vedio_id 4.
	 */
	static final String HOT = "高考数学选择题技巧";

	/** The stand-in's row of the table whose key field has the value. */
	static JSONObject serverRow(String table, String key, int value) {
		// Linear scan of the table's JSON array; the first match is returned, or null when there
		// is none.
		for (Object o : JSON.parseArray(Backend.table(table))) {
			if (((JSONObject) o).getIntValue(key) == value) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The text of the view with that id in a row, or null where the row or the view is missing. */
	static String textOrNull(View row, int id) {
		TextView t = row == null ? null : row.findViewById(id);
		return t == null ? null : t.getText().toString();
	}

	/** The texts of the view with that id in each row the list's adapter builds. */
	static String column(ListView list, int id) {
		// Rows with no such view or with empty text are skipped, so header rows add nothing; the
		// rest are joined by a bar in adapter order. Titles A, empty, B give A|B.
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String t = textOrNull(list.getAdapter().getView(i, null, list), id);
			if (t != null && !t.isEmpty()) {
				out.append(out.length() == 0 ? "" : "|").append(t);
			}
		}
		return out.toString();
	}

	static ListView hotList(MainActivity main) {
		click(main, R.id.ll_bottom_zhaoweike);
		ListView list = main.findViewById(R.id.lv_hot_video_list);
		// Waits for more than two rows before callers read or tap any lesson.
		waitUntil("hot list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		return list;
	}

	/** Taps the cover of the hot lesson with that title. */
	static MyVedioDetailActivity openHotLesson(MainActivity main, String title) {
		ListView list = hotList(main);
		// Builds each row to find the title and taps its cover; if the title is absent, it throws
		// so a missing lesson fails with its name.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View r = list.getAdapter().getView(i, null, list);
			if (title.equals(textOrNull(r, R.id.tv_video_title))) {
				r.findViewById(R.id.rl_video_background).performClick();
				return follow(main, MyVedioDetailActivity.class);
			}
		}
		throw new AssertionError("no hot lesson " + title);
	}

	/**
	 * Does not wait for results, so callers wait on the result list themselves. An empty keyword
	 * only shows a toast.
	 */
	static SearchVideoActivity search(MainActivity main, String keyword) {
		click(main, R.id.ll_bottom_zhaoweike);
		click(main, R.id.rl_search);
		SearchVideoActivity s = follow(main, SearchVideoActivity.class);
		type(s, R.id.et_userName, keyword);
		click(s, R.id.tv_search);
		return s;
	}

	@Test
	public void hotLessonsShowEachTeachersMostPlayedLesson() {
		ListView list = hotList(home("student01"));
		// High-school teachers only (the user's level), most played first, one lesson each.
		assertEquals("高考数学选择题技巧|《沁园春·长沙》精讲|古诗词意象", column(list, R.id.tv_video_title));
		assertEquals("王强|李娜|孙丽", column(list, R.id.tv_teacher_name));
	}

	@Test
	public void searchFindsLessonsByTitleAndAnEmptyKeywordIsRefused() {
		MainActivity main = home("student01");
		SearchVideoActivity s = search(main, "");
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		type(s, R.id.et_userName, "集合");
		click(s, R.id.tv_search);
		ListView list = s.findViewById(R.id.xlistview_content);
		waitUntil("results", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		assertEquals("集合间的基本关系|集合的含义与表示", column(list, R.id.tv_video_title));
		// Position 2 opens the second title of the column above.
		list.performItemClick(null, 2, 2);
		MyVedioDetailActivity lesson = follow(s, MyVedioDetailActivity.class);
		assertEquals("集合的含义与表示", text(lesson, R.id.tv_introduction));
		// A second search keeps the first in the history.
		type(s, R.id.et_userName, "长沙");
		click(s, R.id.tv_search);
		// Clearing the keyword brings the history back, newest search first.
		click(s, R.id.iv_deleteName);
		ListView history = s.findViewById(R.id.lv_search_video_history);
		assertEquals("长沙|集合", column(history, R.id.tv_search_video));
	}

	@Test
	public void anotherAccountsSearchesOnThePhoneLeaveMySearchHistoryAlone() {
		MainActivity main = home("student01");
		search(main, "长沙");
		click(main, R.id.ll_bottom_more);
		click(main, R.id.tv_topright);
		SetActivity set = follow(main, SetActivity.class);
		click(set, R.id.tv_exit);
		LoginActivity login = follow(set, LoginActivity.class);
		logIn(login, "student02", "abc12345");
		MainActivity other = follow(login, MainActivity.class);
		// student02 searches the same term twice, so the second search replaces the first in the history.
		click(search(other, "长沙"), R.id.tv_search);
		click(other, R.id.ll_bottom_more);
		click(other, R.id.tv_topright);
		SetActivity otherSet = follow(other, SetActivity.class);
		click(otherSet, R.id.tv_exit);
		LoginActivity again = follow(otherSet, LoginActivity.class);
		logIn(again, "student01", "abc12345");
		MainActivity mine = follow(again, MainActivity.class);
		click(mine, R.id.ll_bottom_zhaoweike);
		click(mine, R.id.rl_search);
		ListView history = follow(mine, SearchVideoActivity.class).findViewById(R.id.lv_search_video_history);
		assertEquals(View.VISIBLE, history.getVisibility());
		// Only this account's single search shows, although the other account searched the same
		// term on the phone.
		assertEquals("长沙", column(history, R.id.tv_search_video));
	}

	@Test
	public void playingCountsAPlayAndTheFreeMinuteEndsAtThePayGate() {
		MyVedioDetailActivity lesson = openHotLesson(home("student01"), HOT);
		assertEquals(View.VISIBLE, lesson.findViewById(R.id.ll_pay_money).getVisibility());
		// Sets the video length read during this test; it is cleared in finally so that no later
		// test inherits it.
		System.setProperty("stub.bvideo.duration", "300");
		try {
			click(lesson, R.id.iv_play_btn);
			// Starting playback adds one to the server's play count, which becomes 201.
			waitUntil("play count", () -> serverRow("videos", "vedio_id", 4).getIntValue("playcount") == 201);
			assertEquals(View.GONE, lesson.findViewById(R.id.iv_draw_map).getVisibility());
			// After a minute the unpaid lesson stops and its cover comes back over the pay and flower buttons.
			waitUntil("pay gate", () -> lesson.findViewById(R.id.iv_draw_map).getVisibility() == View.VISIBLE);
		} finally {
			System.clearProperty("stub.bvideo.duration");
		}
		assertEquals(View.VISIBLE, lesson.findViewById(R.id.ll_pay).getVisibility());
		assertEquals(View.VISIBLE, lesson.findViewById(R.id.ll_send_flower).getVisibility());
	}

	@Test
	public void aLessonPausedWhenTheScreenGoesOffPlaysOnWhenThePhoneIsUnlocked() {
		MyVedioDetailActivity lesson = openHotLesson(home("student01"), HOT);
		click(lesson, R.id.iv_play_btn);
		BVideoView video = lesson.findViewById(R.id.video_view);
		waitUntil("playing", video::isPlaying);
		lesson.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Half a second with the screen off: the player's progress update runs meanwhile.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Screen off pauses the video; unlocking resumes it and hides the pause overlay.
		assertFalse(video.isPlaying());
		lesson.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(video.isPlaying());
		assertEquals(View.GONE, lesson.findViewById(R.id.iv_pause).getVisibility());
	}

	@Test
	public void aTeachersOwnLessonHasNoPayGate() {
		MyVedioDetailActivity lesson = openHotLesson(home("wangqiang"), HOT);
		// The lesson's own teacher gets no pay area.
		assertEquals(View.GONE, lesson.findViewById(R.id.ll_pay_money).getVisibility());
	}

	@Test
	public void likeCountsOnceAndCollectTogglesTheCollection() {
		MyVedioDetailActivity lesson = openHotLesson(home("student01"), HOT);
		waitUntil("likes", () -> "（20）".equals(text(lesson, R.id.tv_zan_count)));
		click(lesson, R.id.rl_zan_count);
		waitUntil("liked", () -> "（21）".equals(text(lesson, R.id.tv_zan_count)));
		assertEquals(21, serverRow("videos", "vedio_id", 4).getIntValue("praisecount"));
		// After a like, the button stops taking clicks, so a like counts only once.
		assertFalse(lesson.findViewById(R.id.rl_zan_count).isClickable());
		click(lesson, R.id.rl_video_collect);
		waitUntil("collected", () -> "取消收藏".equals(text(lesson, R.id.tv_video_collect)));
		assertNotNull(serverRow("collections", "paperId", 4));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a second tap at once is dropped
		click(lesson, R.id.rl_video_collect);
		waitUntil("uncollected", () -> "收藏".equals(text(lesson, R.id.tv_video_collect)));
		assertNull(serverRow("collections", "paperId", 4));
	}

	@Test
	public void lessonsAreFoundBySubjectTextbookAndChapter() {
		MainActivity main = home("student01");
		click(main, R.id.ll_bottom_zhaoweike);
		click(main, R.id.rl_zhaoweike);
		VideoFragment2 find = (VideoFragment2) main.getSupportFragmentManager().findFragmentById(R.id.rl_middle_content);
		View page = find.getView();
		android.support.v4.view.ViewPager pager = page.findViewById(R.id.pager);
		// The page opens on the first subject's chapters; the pick comes once they are shown.
		waitUntil("chapters of the first subject", () -> pager.getAdapter() != null);
		page.findViewById(R.id.ll_subject).performClick();
		GridView subjects = page.findViewById(R.id.gridView_subject);
		// Picks the second subject by clicking its built grid cell.
		subjects.performItemClick(subjects.getAdapter().getView(1, null, subjects), 1, 1);
		// The page held the first subject's chapters already: wait for the picked subject's textbook.
		waitUntil("chapters of the first textbook", () -> pager.getAdapter() != null && "人教A版".equals(text(page, R.id.tv_jiaocai)));
		GridView books = page.findViewById(R.id.gridView_jiaocai);
		// A textbook without chapters shows the empty page; the first one brings its chapters back.
		page.findViewById(R.id.ll_jiaocai).performClick();
		// The second textbook has no chapters, so the empty page should appear.
		books.performItemClick(books.getAdapter().getView(1, null, books), 1, 1);
		waitUntil("no chapters", () -> page.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
		assertEquals("北师大版", text(page, R.id.tv_jiaocai));
		page.findViewById(R.id.ll_jiaocai).performClick();
		books.performItemClick(books.getAdapter().getView(0, null, books), 0, 0);
		ExpandableListView[] chapters = new ExpandableListView[1];
		// Searches the child fragments on each wait until the chapter page for position 0 is
		// attached; the one-element array lets the lambda hand the list out.
		waitUntil("chapters", () -> {
			for (android.support.v4.app.Fragment f : find.getChildFragmentManager().getFragments()) {
				if (f instanceof VedioChapterFragment2 && f.getArguments().getInt("position") == 0
						&& f.getView() != null && f.getView().isAttachedToWindow()) {
					chapters[0] = f.getView().findViewById(R.id.elv_listview);
				}
			}
			return chapters[0] != null && page.findViewById(R.id.rl_video_book).getVisibility() == View.VISIBLE;
		});
		// 第一章: its group 1.1 集合, whose second child is 1.1.2 集合间的基本关系.
		chapters[0].expandGroup(0);
		// With group 0 expanded, flat position 2 is its second child: position 0 is the group and
		// position 1 its first child.
		chapters[0].performItemClick(null, 2, 0);
		FindVideoListActivity found = follow(main, FindVideoListActivity.class);
		assertEquals("1.1.2 集合间的基本关系", text(found, R.id.tv_title));
		ListView list = found.findViewById(R.id.xlistview_content);
		waitUntil("lessons", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		assertEquals("集合间的基本关系", column(list, R.id.tv_video_title));
		list.performItemClick(null, 1, 1);
		MyVedioDetailActivity lesson = follow(found, MyVedioDetailActivity.class);
		assertEquals("集合间的基本关系", text(lesson, R.id.tv_introduction));
	}

	@Test
	public void findingLessonsOfflineLeavesNoEndlessLoading() {
		MainActivity main = home("student01");
		// Both network flags are off before the page opens, so its loading animation must not stay
		// on.
		phoneNetwork(false, false);
		click(main, R.id.ll_bottom_zhaoweike);
		click(main, R.id.rl_zhaoweike);
		View page = main.getSupportFragmentManager().findFragmentById(R.id.rl_middle_content).getView();
		assertEquals(View.GONE, page.findViewById(R.id.rl_loading_anim).getVisibility());
	}

	@Test
	public void thePracticeExerciseIsDownloadedOnceCountedAndOpened() throws Exception {
		SearchVideoActivity s = search(home("student01"), "集合的含义");
		ListView found = s.findViewById(R.id.xlistview_content);
		waitUntil("results", () -> found.getAdapter() != null && found.getAdapter().getCount() > 2);
		found.performItemClick(null, 1, 1);
		MyVedioDetailActivity lesson = follow(s, MyVedioDetailActivity.class);
		ListView list = lesson.findViewById(R.id.lv_vedion_comment);
		// The exercise sits in row 2 of the comment list, and its button starts the download.
		waitUntil("exercises", () -> list.getAdapter() != null && "集合练习.pdf".equals(textOrNull(list.getAdapter().getView(2, null, list), R.id.tv_download_title_1)));
		list.getAdapter().getView(2, null, list).findViewById(R.id.btn_vedio_button_1).performClick();
		waitUntil("counted", () -> serverRow("exercises", "id", 1).getIntValue("downloads") == 1);
		// The copy goes to the exercise folder for member 1001 and must equal the served bytes.
		File copy = new File(Environment.getExternalStorageDirectory(), "JYT/msct/downloadexercise/1001/sets-practice.pdf");
		assertArrayEquals(java.nio.file.Files.readAllBytes(new File("stubs/server/files/upload/exercise/sets-practice.pdf").toPath()),
				java.nio.file.Files.readAllBytes(copy.toPath()));
		Intent open = shadowOf(lesson).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(copy.getPath(), open.getData().getPath());
		// The copy on the device opens at once, without a second download.
		list.getAdapter().getView(2, null, list).findViewById(R.id.btn_vedio_button_1).performClick();
		assertEquals(copy.getPath(), shadowOf(lesson).getNextStartedActivity().getData().getPath());
		assertEquals(1, serverRow("exercises", "id", 1).getIntValue("downloads"));
	}
}
