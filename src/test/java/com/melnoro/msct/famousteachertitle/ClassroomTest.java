/*
 * Tests of a teacher's classroom screen: its lesson list, narrowing the list to a textbook
 * chapter, urging an unpublished lesson, and opening lessons under the free quota per user and
 * teacher. The helpers reach teacher 2001's classroom from the profile, wait until the list holds
 * given titles, and force a layout so rows can be read and clicked as drawn views. Effects on the
 * server are checked in the Backend's videos and freePlays tables.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.NewVedioDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.SendFlowersActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherClassRoomActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherSynopsisActivity;
import com.melnoro.msct.famousteachertitle.activity.VedioTextBookActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** The classroom, lessons by chapter, urging a lesson, opening a lesson (free quota). */
public class ClassroomTest extends AppTest {

	/** 王强's classroom (teacher 2001), entered from his profile's 去看看. */
	static TeacherClassRoomActivity classroomOf2001(String user) {
		MainActivity main = home(user);
		TeacherSynopsisActivity profile = TeachersTest.profileOf2001(main);
		click(profile, R.id.btn_look_look);
		return follow(profile, TeacherClassRoomActivity.class);
	}

	/** Waits for the lesson list to hold the titles given, newest first. */
	static ListView lessons(TeacherClassRoomActivity room, String titles) {
		ListView list = room.findViewById(R.id.xlistview_content);
		// The titles must match exactly, so an earlier list with other rows does not pass the
		// wait.
		waitUntil("lessons " + titles, () -> list.getVisibility() == View.VISIBLE && titles.equals(titles(list)));
		return list;
	}

	static String titles(ListView list) {
		StringBuilder s = new StringBuilder();
		// Header and footer rows are taken off the count, and starting at 1 skips the title row:
		// one header, one footer, the title row and four lessons give a count of 7, so i runs from
		// 1 to 4.
		for (int i = 1; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getHeaderViewsCount()
				- list.getFooterViewsCount(); i++) {
			s.append(i > 1 ? "," : "").append(((TextView) row(list, i).findViewById(R.id.tv_video_title)).getText());
		}
		return s.toString();
	}

	/** Lays the list out and returns the drawn row of the adapter position (0 is the textbook title row). */
	static View row(ListView list, int position) {
		// A tall exact layout makes the list create a child view for every row, so the row can be
		// reached by child index.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 8000);
		// Adds the header rows and subtracts the first visible position: one header, position 2
		// and first visible 0 give child 3.
		return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
	}

	/** Taps a lesson row as a user would, past the list's half-second double-tap guard. */
	static void tapLesson(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		row(list, position).findViewById(R.id.my_relative).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The server's play count for this user and teacher; with no row yet it is 0.
	 */
	static int freePlays(int umid, int fmid) {
		for (Object o : JSON.parseArray(Backend.table("freePlays"))) {
			JSONObject c = (JSONObject) o;
			if (c.getIntValue("umid") == umid && c.getIntValue("fmid") == fmid) {
				return c.getIntValue("count");
			}
		}
		return 0;
	}

	/**
	 * All four lesson titles of the whole textbook, in the order the list shows them.
	 */
	static final String BOOK = "指数幂的运算,函数的概念,集合间的基本关系,集合的含义与表示";

	@Test
	public void classroomListsTheTeachersLessonsWithTheirDates() {
		TeacherClassRoomActivity room = classroomOf2001("student01");
		assertEquals("王强", ((TextView) room.findViewById(R.id.tv_teacherName)).getText().toString());
		ListView list = lessons(room, BOOK);
		assertEquals("人教A版", text(row(list, 0), R.id.tv_school_book));
		// Row 2 is published and shows its release time; row 1 is not yet published and shows its
		// planned date instead.
		assertEquals("2024-03-10 10:00:00  发布", text(row(list, 2), R.id.tv_videoDate));
		assertEquals("预发布日期：2024-05-01", text(row(list, 1), R.id.tv_collection));
		assertEquals("人教A版 第一章 集合与函数概念 1.2 函数及其表示", text(row(list, 2), R.id.tv_video_address));
	}

	@Test
	public void chapterPickedInTheTextbookReloadsTheList() {
		TeacherClassRoomActivity room = classroomOf2001("student01");
		ListView list = lessons(room, BOOK);
		row(list, 0).findViewById(R.id.rl_content_title).performClick();
		// Peeked, not taken, so follow can still take it and receiveResult can be given the intent
		// that opened the book.
		Intent open = shadowOf(room).peekNextStartedActivity();
		VedioTextBookActivity book = follow(room, VedioTextBookActivity.class);
		waitUntil("chapters", () -> book.findViewById(R.id.elv_listview) != null
				&& ((ExpandableListView) book.findViewById(R.id.elv_listview)).getExpandableListAdapter() != null);
		ExpandableListView chapters = book.findViewById(R.id.elv_listview);
		chapters.expandGroup(0);
		// Group 0 of 第一章 is 1.1 集合; its second child is 1.1.2 集合间的基本关系.
		chapters.performItemClick(null, 2, 0);
		assertTrue(book.isFinishing());
		// The chapter pick finishes the book screen with result code 1002.
		assertEquals(1002, shadowOf(book).getResultCode());
		// The result is handed to the classroom by hand, together with the intent that opened the
		// book.
		shadowOf(room).receiveResult(open, 1002, shadowOf(book).getResultIntent());
		lessons(room, "集合间的基本关系");
		assertTrue(text(row(list, 0), R.id.tv_school_book_address).endsWith("1.1.2 集合间的基本关系"));
		// The textbook itself picked (1003): the whole book again.
		row(list, 0).findViewById(R.id.rl_content_title).performClick();
		open = shadowOf(room).peekNextStartedActivity();
		VedioTextBookActivity again = follow(room, VedioTextBookActivity.class);
		click(again, R.id.rl_class_room);
		// Here the result code is read from the screen rather than written in.
		shadowOf(room).receiveResult(open, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		lessons(room, BOOK);
	}

	@Test
	public void urgingAnUnpublishedLessonCountsOnTheServerAndInTheRow() {
		TeacherClassRoomActivity room = classroomOf2001("student01");
		ListView list = lessons(room, BOOK);
		// An unpublished row shows its urge count where a published row shows its date.
		assertEquals("着急看（0）", text(row(list, 1), R.id.tv_videoDate));
		// Clicks inside the guard window would be dropped, so the clock is moved past it first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		row(list, 1).findViewById(R.id.ll_add_video).performClick();
		waitUntil("urged", () -> "着急看（1）".equals(text(row(list, 1), R.id.tv_videoDate)));
		// One urge per row: the control stops taking clicks after it is used.
		assertFalse(row(list, 1).findViewById(R.id.ll_add_video).isClickable());
		// The fifth row of the server's videos table, checked by its id, is the urged lesson.
		JSONObject video = (JSONObject) JSON.parseArray(Backend.table("videos")).get(4);
		assertEquals(5, video.getIntValue("vedio_id"));
		assertEquals(1, video.getIntValue("supportcount"));
		// An unpublished lesson does not open.
		tapLesson(list, 1);
		assertNull(shadowOf(room).getNextStartedActivity());
	}

	@Test
	public void threeFreeLessonsThenTheFlowerPrompt() {
		TeacherClassRoomActivity room = classroomOf2001("student01");
		ListView list = lessons(room, BOOK);
		// Each of the first three taps on the same published lesson adds one free play on the
		// server and opens that lesson's detail screen.
		for (int i = 1; i <= 3; i++) {
			tapLesson(list, 2);
			// A copy of i, because the lambda needs an effectively final value.
			int n = i;
			waitUntil("free lesson " + i, () -> freePlays(1001, 2001) == n && shadowOf(room).peekNextStartedActivity() != null);
			Intent next = shadowOf(room).getNextStartedActivity();
			assertEquals(NewVedioDetailActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("函数的概念", ((FamousVideo) next.getSerializableExtra("video")).getTitle());
		}
		// The fourth tap, on another lesson, still reaches the server, which counts it, but the
		// flower prompt shows instead of the lesson.
		tapLesson(list, 3);
		waitUntil("count 4", () -> freePlays(1001, 2001) == 4);
		TeachersTest.confirmDialog();
		// Confirming the prompt opens the flower screen.
		assertEquals(SendFlowersActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
		// Past the quota the prompt shows again without asking the server.
		tapLesson(list, 4);
		TeachersTest.confirmDialog();
		assertEquals(SendFlowersActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
		// The count is unchanged, so the last tap sent no request.
		assertEquals(4, freePlays(1001, 2001));
	}

	@Test
	public void teacherEntersTheirOwnClassroomAndOpensALessonWithoutTheQuota() {
		// The teacher logs in and opens the classroom from the teachers list, not from a profile.
		MainActivity main = home("wangqiang");
		TeachersTest.findTeachers(main, 1).performItemClick(null, 1, 0);
		TeacherClassRoomActivity room = follow(main, TeacherClassRoomActivity.class);
		ListView list = lessons(room, BOOK);
		tapLesson(list, 2);
		Intent next = shadowOf(room).getNextStartedActivity();
		assertEquals(NewVedioDetailActivity.class.getName(), next.getComponent().getClassName());
		// The teacher's own lesson opens with no free play counted on the server.
		assertEquals(0, freePlays(2001, 2001));
	}

	@Test
	public void failedFreePlayRequestShowsTheNetworkMessage() {
		TeacherClassRoomActivity room = classroomOf2001("student01");
		ListView list = lessons(room, BOOK);
		// The list was loaded before this, so only the free-play request fails.
		networkDown();
		tapLesson(list, 2);
		waitForToast(room.getString(R.string.net_failure));
		assertNull(shadowOf(room).getNextStartedActivity());
		// Nothing was counted on the server, and no screen was opened.
		assertEquals(0, freePlays(1001, 2001));
	}
}
