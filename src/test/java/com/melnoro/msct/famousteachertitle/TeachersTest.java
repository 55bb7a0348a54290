/*
 * Robolectric tests drive the teacher screens against a stub backend. They cover the
 * followed-teacher tab, the find-teachers list filtered by subject and by province, a teacher's
 * profile with follow, unfollow and a showcase video, a teacher's fan page, and which screen a
 * list row opens. The static helpers are chained: findTeachers opens the find tab and picks a
 * subject, shownTeachers waits for the grouped list to fill, names reads teacher rows past the
 * headers, and profileOf2001 uses all three to open one profile. Checks read both the views and
 * the backend tables, parsed as JSON, after waiting for the screen to settle.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.MainAeraActivity;
import com.melnoro.msct.famousteachertitle.activity.MyFasActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherClassRoomActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherSynopsisActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.fragment.MyAttentionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Backend;

/** Followed teachers, find teachers, profile, follow / unfollow, fans. */
public class TeachersTest extends AppTest {

	/** 发现名师 with a subject picked from the grid (1 = 数学); waits for the teacher list. */
	static ListView findTeachers(MainActivity main, int subject) {
		// The wait below accepts either the empty marker or the list, so whichever the default
		// load shows has appeared before a subject is picked and the subject click does not race
		// that first load.
		click(main, R.id.ll_bottom_findteacher);
		GridView grid = main.findViewById(R.id.my_gridView_subject);
		waitUntil("first teacher list", () -> main.findViewById(R.id.ll_noTea).getVisibility() == View.VISIBLE
				|| main.findViewById(R.id.phlv_find_tea).getVisibility() == View.VISIBLE);
		// performItemClick is given the cell's view, built from the grid's own adapter; subject
		// serves as both position and id, so 1 picks the second cell.
		grid.performItemClick(grid.getAdapter().getView(subject, null, grid), subject, subject);
		return shownTeachers(main);
	}

	/**
	 * Waits for a visible list with more than one adapter item; position 0 of the grouped list is
	 * a header, so a count above one means at least one teacher row.
	 */
	static ListView shownTeachers(MainActivity main) {
		ListView list = main.findViewById(R.id.phlv_find_tea);
		waitUntil("teacher list", () -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
				&& list.getAdapter().getCount() > 1);
		return list;
	}

	/** The teacher rows of the grouped list (headers left out). */
	static String names(ListView list) {
		// Rows are kept by type, not by position, so any number of headers is skipped; names are
		// joined by single spaces and trimmed, so one teacher yields just that name and no
		// teachers yields an empty string.
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof FamousTeacher) {
				s.append(((FamousTeacher) list.getAdapter().getItem(i)).getTname()).append(' ');
			}
		}
		return s.toString().trim();
	}

	/**
	 * Opens subject 1, checks the list holds exactly one teacher, and clicks position 1, the first
	 * row after the header, expecting the profile page rather than the classroom.
	 */
	static TeacherSynopsisActivity profileOf2001(MainActivity main) {
		ListView list = findTeachers(main, 1);
		assertEquals("王强", names(list));
		list.performItemClick(null, 1, 0);
		return follow(main, TeacherSynopsisActivity.class);
	}

	/**
	 * Scans the backend's relations table and returns the first row whose umid and fmid both
	 * match, or null when none does; fastjson's getIntValue reads a missing key as 0.
	 */
	static JSONObject relation(int umid, int fmid) {
		for (Object o : JSON.parseArray(Backend.table("relations"))) {
			JSONObject r = (JSONObject) o;
			if (r.getIntValue("umid") == umid && r.getIntValue("fmid") == fmid) {
				return r;
			}
		}
		return null;
	}

	/** Presses the yes button of the yes/no dialog on top. */
	static void confirmDialog() {
		// Idling first lets a dialog posted by the preceding click appear before the shown dialogs
		// are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
		// Walks from newest to oldest so the topmost dialog wins; dismissed dialogs and those
		// without a yes button are skipped.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.btn_yes) != null) {
				shown.get(i).findViewById(R.id.btn_yes).performClick();
				shadowOf(android.os.Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no yes/no dialog showing");
	}

	@Test
	public void followedTeachersAreListedAndOpenTheClassroom() {
		MainActivity main = home("student01");
		// student01 lands on the followed tab; position 1 is the first teacher after the header.
		assertEquals(MyAttentionFragment.class, shownTab(main));
		ListView list = main.findViewById(R.id.lv_myattention);
		waitUntil("followed teachers", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		FamousTeacher t = (FamousTeacher) list.getAdapter().getItem(1);
		assertEquals("李娜", t.getTname());
		list.performItemClick(null, 1, 0);
		follow(main, TeacherClassRoomActivity.class);
		// Clicking the row made that teacher the application's current teacher, so mid 2002 ties
		// the opened classroom to the clicked row.
		assertEquals(2002, ((GloableParams) main.getApplication()).getTeacher().getMid());
	}

	@Test
	public void teachersAreFoundBySubjectAndProvince() {
		MainActivity main = home("student01");
		assertEquals("王强", names(findTeachers(main, 1)));
		click(main, R.id.rl_chooseArea);
		// The start intent is only peeked here, so follow can still take it; receiveResult later
		// needs this same request intent to route the area result back.
		android.content.Intent pick = shadowOf(main).peekNextStartedActivity();
		MainAeraActivity areas = follow(main, MainAeraActivity.class);
		ListView provinces = areas.findViewById(R.id.phlv_main_aera);
		int shanghai = -1;
		// Rows are matched by type and name, so headers in the province list are passed over;
		// shanghai stays -1 if nothing matches.
		for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
			Object row = provinces.getAdapter().getItem(i);
			if (row instanceof com.melnoro.msct.famousteachertitle.bean.Area
					&& "上海".equals(((com.melnoro.msct.famousteachertitle.bean.Area) row).getName())) {
				shanghai = i;
			}
		}
		provinces.performItemClick(null, shanghai, 0);
		assertTrue(areas.isFinishing());
		// The picked province finishes the area screen, and its result code and intent are handed
		// to the main activity by hand.
		shadowOf(main).receiveResult(pick, shadowOf(areas).getResultCode(),
				shadowOf(areas).getResultIntent());
		// With 上海 chosen, subject 1 has no teacher; switching to subject 0 then shows one.
		waitUntil("no 数学 teacher in 上海", () -> main.findViewById(R.id.ll_noTea).getVisibility() == View.VISIBLE);
		GridView grid = main.findViewById(R.id.my_gridView_subject);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertEquals("孙丽", names(shownTeachers(main)));
	}

	@Test
	public void profileShowsIntroStudentsAndAssistant() {
		TeacherSynopsisActivity profile = profileOf2001(home("student01"));
		assertEquals("王强", text(profile, R.id.teacher_name));
		// +关注 means the student does not follow this teacher yet.
		assertEquals("+关注", text(profile, R.id.attentionNum));
		assertEquals("从教二十年，擅长函数与导数。", text(profile, R.id.sessionTv));
		ViewGroup students = profile.findViewById(R.id.famousSteudents_listView);
		ViewGroup assistants = profile.findViewById(R.id.famousAssistant_listView);
		// Students and assistants are added as child views, not served by an adapter, so the wait
		// counts children.
		waitUntil("students and assistant", () -> students.getChildCount() == 1 && assistants.getChildCount() == 1);
		assertEquals("小王", ((TextView) students.getChildAt(0).findViewById(R.id.tv_txtltitle)).getText().toString());
		assertEquals("周助教", ((TextView) assistants.getChildAt(0).findViewById(R.id.tv_txtltitle)).getText().toString());
		assertEquals("北京师范大学", ((TextView) assistants.getChildAt(0).findViewById(R.id.tv_shoolName)).getText().toString());
		// A teacher the server holds no students or assistant for gets an empty answer, which still ends the loading.
		FamousTeacher unknown = new FamousTeacher();
		unknown.setMid(2999);
		unknown.setTname("新老师");
		((GloableParams) profile.getApplication()).setTeacher(unknown);
		// A fresh profile is built after the current teacher is replaced, so its load uses mid
		// 2999; visible content and a hidden rl_dialog show that loading ended.
		TeacherSynopsisActivity empty = Robolectric.buildActivity(TeacherSynopsisActivity.class).setup().get();
		waitUntil("content", () -> empty.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.findViewById(R.id.rl_dialog).getVisibility());
	}

	@Test
	public void followAndUnfollowChangeTheServerAndTheCount() {
		TeacherSynopsisActivity profile = profileOf2001(home("student01"));
		// The counter starts at 0; following raises it to 1 and sets attention to 1 on the
		// relation row between user 1001 and teacher 2001.
		assertEquals("0", text(profile, R.id.attention_num));
		click(profile, R.id.attentionNum);
		waitUntil("followed", () -> "取消关注".equals(text(profile, R.id.attentionNum)));
		assertEquals("1", text(profile, R.id.attention_num));
		assertEquals(1, relation(1001, 2001).getIntValue("attention"));
		// Unfollowing asks for confirmation first; afterwards the relation row is still there with
		// attention 0, since relation is read without a null check.
		click(profile, R.id.attentionNum);
		confirmDialog();
		waitUntil("unfollowed", () -> "+关注".equals(text(profile, R.id.attentionNum)));
		assertEquals("0", text(profile, R.id.attention_num));
		assertEquals(0, relation(1001, 2001).getIntValue("attention"));
	}

	@Test
	public void teacherSeesTheirFans() {
		MainActivity main = home("lina2002");
		click(main, R.id.ll_bottom_more);
		TextView fans = main.findViewById(R.id.tx_my_myfas);
		waitUntil("fan count", () -> "粉丝  1".equals(fans.getText().toString()));
		// Opened offline, the page offers 重新加载, which shows the fans once the network is back.
		phoneNetwork(false, false);
		fans.performClick();
		MyFasActivity page = follow(main, MyFasActivity.class);
		View screen = page.getWindow().getDecorView();
		assertTrue(showsText(screen, "重新加载"));
		phoneNetwork(true, false);
		click(page, R.id.tv_again);
		ListView list = page.findViewById(R.id.lv_myfas);
		// The fan list carries header views, so rows are counted past getHeaderViewsCount and the
		// first fan is read at that position.
		waitUntil("fans", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		assertTrue(list.isShown());
		assertFalse(showsText(screen, "重新加载"));
		assertEquals("张小明", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.tv_teacher_name)).getText().toString());
		// Opening the list cleared the new-fan mark; the next start, with the same first fan, leaves it off.
		SharedPreferences config = page.getSharedPreferences("config", Context.MODE_PRIVATE);
		assertFalse(config.getBoolean("hasnewfascomment", true));
		// The stored count is removed so the wait below can see the new MainActivity write 1 into
		// it.
		config.edit().remove("hasnewfascommentnum").commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		waitUntil("fans reloaded", () -> config.getInt("hasnewfascommentnum", 0) == 1);
		assertFalse(config.getBoolean("hasnewfascomment", true));
	}

	@Test
	public void findListOpensTheClassroomOfAFollowedTeacher() {
		MainActivity main = home("student02");
		// No subject is picked here, so shownTeachers waits on the default list.
		click(main, R.id.ll_bottom_findteacher);
		ListView list = shownTeachers(main);
		assertEquals("赵敏", names(list));
		list.performItemClick(null, 1, 0);
		// This followed teacher's row opens the classroom, not the profile.
		follow(main, TeacherClassRoomActivity.class);
	}

	@Test
	public void rowsRouteByTeacherTypeFlowersAndFollow() {
		MainActivity main = home("teacher01");
		GloableParams app = (GloableParams) main.getApplication();
		// Followed 陈杰 (mtype 6, not yet lecturing) opens his profile, not the classroom.
		ListView followed = main.findViewById(R.id.lv_myattention);
		waitUntil("followed teachers", () -> followed.getAdapter() != null && followed.getAdapter().getCount() > 1);
		assertEquals("陈杰", ((FamousTeacher) followed.getAdapter().getItem(1)).getTname());
		followed.performItemClick(null, 1, 0);
		follow(main, TeacherSynopsisActivity.class);
		assertEquals(2004, app.getTeacher().getMid());
		// 发现名师: 李娜, flowered but no longer followed, opens the classroom; 吴芳 (mtype 7) is under review.
		click(main, R.id.ll_bottom_findteacher);
		ListView found = shownTeachers(main);
		assertEquals("李娜 吴芳", names(found));
		found.performItemClick(null, 1, 0);
		follow(main, TeacherClassRoomActivity.class);
		assertEquals(2002, app.getTeacher().getMid());
		// Position 3 is the second teacher, past the second header.
		found.performItemClick(null, 3, 0);
		waitForToast("名师正在审核中");
		// The toast is the only effect: no activity was started for the teacher under review.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void showcaseVideoPlaysAndIsLiked() {
		TeacherSynopsisActivity profile = profileOf2001(home("student01"));
		click(profile, R.id.rl_show);
		waitUntil("showcase", () -> "王强老师介绍".equals(text(profile, R.id.vcr_nameTv)));
		// The count is formatted with spaces and parentheses, so the whole string is compared.
		assertEquals(" ( 5 )", text(profile, R.id.vcr_zan_count));
		click(profile, R.id.vcr_zan_btn);
		waitUntil("liked", () -> " ( 6 )".equals(text(profile, R.id.vcr_zan_count)));
		// The like also shows on the first showcase row of the backend, which goes from 5 to 6.
		assertEquals(6, ((JSONObject) JSON.parseArray(Backend.table("showcase")).get(0)).getIntValue("praiseCount"));
		click(profile, R.id.vcrIv);
		// Peeking reads videoPath before follow takes the same intent.
		Intent play = shadowOf(profile).peekNextStartedActivity();
		assertEquals("http://app.example/upload/show/vcr.mp4", play.getStringExtra("videoPath"));
		follow(profile, com.melnoro.baidulibrary.activity.VideoPlayerActivity.class);
		// The play count is polled because it reaches the backend only after the player has
		// opened.
		waitUntil("play counted", () -> ((JSONObject) JSON.parseArray(Backend.table("showcase")).get(0)).getIntValue("playCount") == 31);
	}
}
