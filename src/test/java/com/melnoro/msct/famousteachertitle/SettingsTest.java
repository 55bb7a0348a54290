/*
 * Tests the settings screens reached from home's 我的 tab and its top-right button. openSettings and
 * openDetails do the navigation; pick taps rows of a list picker and delivers the picker's result
 * to the asking screen through receiveResult. Each change is checked where it is kept: on the
 * server through serverUser, in the application's user info and in the local store.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.AboutUsActivity;
import com.melnoro.msct.famousteachertitle.activity.AeraActivity;
import com.melnoro.msct.famousteachertitle.activity.GradeActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.SetActivity;
import com.melnoro.msct.famousteachertitle.activity.SetDetailActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** From 我的 → 设置: the edition switch, my details, clearing the cache and About. */
public class SettingsTest extends AppTest {

	private static SetActivity openSettings() {
		MainActivity main = home("student01");
		click(main, R.id.ll_bottom_more);
		click(main, R.id.tv_topright);
		return follow(main, SetActivity.class);
	}

	/** A picker's rows tapped in turn, and its result handed back to the screen that asked for it. */
	private static void pick(Activity from, Activity picker, int list, int... positions) {
		// Positions are tapped in order, so a two-level picker takes the province first and then
		// the district.
		for (int position : positions) {
			((ListView) picker.findViewById(list)).performItemClick(null, position, position);
		}
		waitUntil("picker closes", picker::isFinishing);
		// getNextStartedActivityForResult supplies the Intent that started the picker, and it is
		// handed back together with the picker's result code and data.
		shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
				shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void editionSwitchGoesToJuniorHigh() {
		SetActivity set = openSettings();
		CompoundButton edition = set.findViewById(R.id.switch_main_1);
		assertFalse(edition.isChecked());
		// A down and an up at (1,1) reach the switch as a tap, so its own touch handling flips it.
		edition.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		edition.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		// Changing the edition restarts MainActivity; the new value then has to match on the
		// server, in the application and in the local store.
		MainActivity main = follow(set, MainActivity.class);
		assertTrue(edition.isChecked());
		assertEquals(1, serverUser("mid", "1001").getIntValue("currentEdu"));
		assertEquals(1, ((GloableParams) main.getApplication()).getUserInfo().getCurrentEdu());
		assertEquals(1, storedUsers().get(0).getCurrentEdu());
		// student01 follows no junior-high teacher.
		assertFalse(main.getIntent().getBooleanExtra("hasAttention", true));
	}

	private static SetDetailActivity openDetails() {
		SetActivity set = openSettings();
		click(set, R.id.rl_detailset);
		SetDetailActivity detail = follow(set, SetDetailActivity.class);
		// Waiting for the stored name means the screen has loaded the details before any field is
		// edited.
		waitUntil("my details", () -> text(detail, R.id.et_uname).equals("张小明"));
		return detail;
	}

	@Test
	public void detailsAreEditedWithTheAreaAndGradePickers() {
		SetDetailActivity detail = openDetails();
		click(detail, R.id.rl_setadress);
		// Province 天津, then its first district.
		pick(detail, follow(detail, AeraActivity.class), R.id.lv_aera, 1, 0);
		assertEquals("天津——和平区", text(detail, R.id.tv_province));
		click(detail, R.id.rl_setgrade);
		// Grade row 5 shows 高二年级 and is saved as gradeId 2.
		pick(detail, follow(detail, GradeActivity.class), R.id.lv_grade, 5);
		assertEquals("高二年级", text(detail, R.id.tv_grade));
		type(detail, R.id.et_uname, "张明明");
		type(detail, R.id.et_school, "北京市第三中学");
		click(detail, R.id.tv_ok);
		waitForToast("修改成功");
		assertTrue(detail.isFinishing());
		JSONObject me = serverUser("mid", "1001");
		assertEquals("张明明", me.getString("name"));
		assertEquals("北京市第三中学", me.getString("school"));
		assertEquals(2, me.getIntValue("province"));
		assertEquals(39, me.getIntValue("city"));
		assertEquals(2, me.getIntValue("gradeId"));
		assertEquals("张明明", storedUsers().get(0).getName());
	}

	@Test
	public void detailsWithABlankNameOrShortSchoolAreRefused() {
		SetDetailActivity detail = openDetails();
		// A name of a single space counts as blank.
		type(detail, R.id.et_uname, " ");
		click(detail, R.id.tv_ok);
		waitForToast("姓名不能为空");
		type(detail, R.id.et_uname, "张明明");
		// "三中" has only 2 characters, below the 4–20 range.
		type(detail, R.id.et_school, "三中");
		click(detail, R.id.tv_ok);
		waitForToast("学校名称长度在4-20之间");
		assertFalse(detail.isFinishing());
		// Neither refused save changed the server's name.
		assertEquals("张小明", serverUser("mid", "1001").getString("name"));
	}

	@Test
	public void clearingTheCacheEmptiesTheExerciseFolder() throws Exception {
		File exercises = new File(Environment.getExternalStorageDirectory(), "JYT/msct/downloadexercise");
		exercises.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(exercises, "sets-practice.pdf"))) {
			// 3 × 1024 × 1024 / 2 = 1,572,864 bytes; divided by 1024 × 1024 that is 1.50, which
			// shows as "1.50M".
			out.write(new byte[3 * 1024 * 1024 / 2]);
		}
		SetActivity set = openSettings();
		assertEquals("1.50M", text(set, R.id.tv_cache));
		click(set, R.id.rl_clearcache);
		waitUntil("cache cleared", () -> text(set, R.id.tv_cache).equals("0.00M"));
		assertFalse(exercises.exists());
		// Once the cache is cleared, the folder is gone and the clear row no longer takes taps.
		assertFalse(set.findViewById(R.id.rl_clearcache).isClickable());
	}

	@Test
	public void aboutShowsTheVersionLinksAndUpdateCheck() throws Exception {
		SetActivity set = openSettings();
		click(set, R.id.rl_aboutus);
		AboutUsActivity about = follow(set, AboutUsActivity.class);
		// The version name is put directly after "Version", with no space.
		assertEquals("Version" + about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName,
				text(about, R.id.about_verison));
		click(about, R.id.rl_my_web);
		// Intent does not override equals, so the two intents are compared by their toUri(0)
		// strings.
		assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example")).toUri(0),
				shadowOf(about).getNextStartedActivity().toUri(0));
		click(about, R.id.rl_my_weibo);
		assertEquals(Uri.parse("http://weibo.com/example_account"), shadowOf(about).getNextStartedActivity().getData());
		click(about, R.id.tv_phone);
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:4000000000"), dial.getData());
		click(about, R.id.rl_my_update);
		waitUntil("no-update notice", () -> ShadowToast.getLatestToast() != null);
		// With no newer version, a toast appears and iv_newversion stays invisible.
		assertEquals(View.INVISIBLE, about.findViewById(R.id.iv_newversion).getVisibility());
	}
}
