/*
 * Starts old screens directly by intent through open and checks each one against the stub backend.
 * The two web payment pages load an order URL built from their extras and close on back without a
 * result. The stream and subject pickers return their choice as an activity result. The message
 * list shows the beans it is given and clears the update flag. The test screen toggles the stored
 * teacher's flower and follow counters, and the settings fragment switches the school stage both
 * on the server and in local storage.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.MainSubjectActivity;
import com.melnoro.msct.famousteachertitle.activity.MessageActivity;
import com.melnoro.msct.famousteachertitle.activity.PayForAttentionByWebActivity;
import com.melnoro.msct.famousteachertitle.activity.PayHaotibiByWebActivity;
import com.melnoro.msct.famousteachertitle.activity.ScienceActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherClassRoomActivity;
import com.melnoro.msct.famousteachertitle.activity.TestActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.MessageBean;
import com.melnoro.msct.famousteachertitle.fragment.SettingFragment;
import com.melnoro.msct.famousteachertitle.util.PreferencesHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The old screens nothing starts (web payment, pickers, message centre, test screen, settings tab), started by intent. */
public class OldMiscScreensTest extends AppTest {

	/**
	 * Binds the given intent to the screen class in the test application and runs it through
	 * Robolectric's setup, so the returned activity is created, started and resumed; setClass
	 * changes the caller's intent in place, so callers pass a fresh Intent holding only extras.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent extras) {
		return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	@Test
	public void webPaymentScreensLoadTheirPageAndCheckTheTradeOnBack() {
		home("student01");
		PayHaotibiByWebActivity coins = open(PayHaotibiByWebActivity.class, new Intent().putExtra("haotibi", 100).putExtra("price", "10.0"));
		// The URL carries the haotibi extra 100 as accountPrice and the price extra "10.0" twice,
		// as payPrice and realPrice, while mid=1001 belongs to student01 and comes from no extra.
		assertEquals("http://api.example/service/grzx/sjpay/createSjWyOrderHTB?mid=1001&accountPrice=100&payPrice=10.0&realPrice=10.0&ruleId=0",
				shadowOf((WebView) coins.findViewById(R.id.webView)).getLastLoadedUrl());
		// Back asks for the last trade; none was paid, so the page closes without a result.
		click(coins, R.id.ll_btn_back);
		// Back finishes the page only after the trade query answers, so the test waits for
		// isFinishing instead of asserting right after the click.
		waitUntil("coin page closed", coins::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(coins).getResultCode());

		// The teacher extra supplies entityId 2001 and the name inside the description; the
		// endTime extra "null" reaches the URL as startTime=null.
		FamousTeacherInfo teacher = new FamousTeacherInfo();
		teacher.setMid(2001);
		teacher.setTname("王强");
		PayForAttentionByWebActivity follow = open(PayForAttentionByWebActivity.class,
				new Intent().putExtra("price", "30.0").putExtra("month", "1").putExtra("endTime", "null").putExtra("teacher", teacher));
		assertEquals("http://api.example/service/grzx/sjpay/createMsOrderWy?paymentId=2&eventId=1&mid=1001&payPrice=30.0&month=1"
				+ "&entityId=2001&description=关注名师王强的题集、指津、微课、课件&startTime=null",
				shadowOf((WebView) follow.findViewById(R.id.webView)).getLastLoadedUrl());
		click(follow, R.id.ll_btn_back);
		waitUntil("follow page closed", follow::isFinishing);
		// Leaving the follow page by back starts no other screen.
		assertNull(shadowOf(follow).getNextStartedActivity());
	}

	@Test
	public void pickersReturnTheChoiceAndMessagesShow() {
		home("student01");
		ScienceActivity science = open(ScienceActivity.class, new Intent());
		ListView streams = science.findViewById(R.id.lv_science);
		// performItemClick(view, position, id) with position 1 picks the second stream; the picker
		// answers with result code 101 rather than RESULT_OK.
		streams.performItemClick(streams.getChildAt(1), 1, 1);
		assertEquals(101, shadowOf(science).getResultCode());
		assertEquals("理科", shadowOf(science).getResultIntent().getStringExtra("science"));

		// student01 is on the senior-high stage: the fourth subject is 政治.
		MainSubjectActivity subjects = open(MainSubjectActivity.class, new Intent());
		AbsListView grid = subjects.findViewById(R.id.gv_main_subject);
		assertTrue(showsText(grid, "政治"));
		// Position 3 is the fourth grid cell; the result carries the subject code ZZ, not the
		// label shown in the grid.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertEquals(Activity.RESULT_OK, shadowOf(subjects).getResultCode());
		assertEquals("ZZ", shadowOf(subjects).getResultIntent().getStringExtra("subject"));

		// The flag is set to true first, so the assertion at the end proves that opening the
		// message screen resets it.
		PreferencesHelper.putValue(RuntimeEnvironment.getApplication(), "hasMessageUpdate", true);
		MessageBean renew = new MessageBean();
		renew.setMid(1001);
		renew.setAttentionStr("您对李娜老师的辅导将于2026-01-01到期，请及时续订");
		ArrayList<MessageBean> list = new ArrayList<MessageBean>();
		list.add(renew);
		// The ArrayList goes in as a Serializable extra, and the screen shows one row per bean,
		// here exactly one.
		MessageActivity messages = open(MessageActivity.class, new Intent().putExtra("messageList", list));
		ListView shown = messages.findViewById(R.id.lv_messagelist);
		assertEquals(1, shown.getAdapter().getCount());
		assertEquals("消息", ((TextView) messages.findViewById(R.id.tv_title)).getText().toString());
		assertFalse(PreferencesHelper.getBoolean(messages, "hasMessageUpdate"));
	}

	@Test
	public void testScreenTogglesTheStoredTeachersFlowerAndFollow() {
		MainActivity main = home("student01");
		// Opening a followed teacher's classroom stores that teacher.
		ListView att = main.findViewById(R.id.lv_myattention);
		// The attention list fills asynchronously, and more than one row is needed because the
		// click below uses position 1.
		waitUntil("attention", () -> att.getAdapter() != null && att.getAdapter().getCount() > 1);
		// A null view is enough here, because performItemClick only hands the position and id to
		// the item listener.
		att.performItemClick(null, 1, 1);
		follow(main, TeacherClassRoomActivity.class);

		TestActivity test = open(TestActivity.class, new Intent());
		TextView state = test.findViewById(R.id.textView);
		// Before any click the stored teacher reads flower state 0 with 5 flowers and follow state
		// 1 with 1 follow; bt_1 sends a flower (0 to 1, 5 to 6), and bt_2 then drops the follow (1
		// to 0, 1 to 0).
		assertEquals("送花状态-->0送花数量-->5关注状态--->1关注数量-->1", state.getText().toString());
		click(test, R.id.bt_1);
		assertEquals("送花状态-->1送花数量-->6关注状态--->1关注数量-->1", state.getText().toString());
		click(test, R.id.bt_2);
		assertEquals("送花状态-->1送花数量-->6关注状态--->0关注数量-->0", state.getText().toString());
	}

	@Test
	public void settingsTabSwitchesTheSchoolVersion() {
		MainActivity main = home("student01");
		SettingFragment settings = new SettingFragment();
		// commitNow attaches the fragment synchronously into the main screen's content area, so
		// its views can be found through the activity straight away.
		main.getSupportFragmentManager().beginTransaction().add(R.id.rl_middle_content, settings).commitNow();
		TextView version = main.findViewById(R.id.tv_change_schoolVersion);
		// The label offers the stage the user is not on; after the switch it offers the other one,
		// and currentEdu is 1 both on the server user and in the first locally stored user.
		assertEquals("切换到初中版", version.getText().toString());
		click(main, R.id.rl_change_schoolVersion);
		waitUntil("switched", () -> "切换到高中版".equals(version.getText().toString()));
		assertEquals(1, serverUser("loginName", "student01").getIntValue("currentEdu"));
		assertEquals(1, storedUsers().get(0).getCurrentEdu());
	}
}
