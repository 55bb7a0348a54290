/*
 * Covers the old teacher page, its two intro screens, the followed-teachers list and the follow
 * screen AttentionTeacherActivity in both of its modes: selectModeAttention 1 follows and 2
 * cancels. Paid follows are set up by requesting an order from the stub backend and marking it
 * paid, so the tests can check the seven-day cancel limit, renewal through 续费, and the refusal to
 * follow again soon after a cancel. cancelFollow and payWithCoins replay the taps of the two
 * modes. Every picker runs as its own built activity, and its result is returned with
 * receiveResult.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.AttentionDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.AttentionTeacherActivity;
import com.melnoro.msct.famousteachertitle.activity.CancelAttentionReasonActivity;
import com.melnoro.msct.famousteachertitle.activity.PayCenterActivity;
import com.melnoro.msct.famousteachertitle.activity.RestsTeachersActivity1;
import com.melnoro.msct.famousteachertitle.activity.TeacherActivity1;
import com.melnoro.msct.famousteachertitle.activity.TeacherDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherIntroActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherIntroActivity1;
import com.melnoro.msct.famousteachertitle.activity.TeacherSynopsisActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.TradeDetail;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Backend;

/**
 * The old teacher page, its intros and the paid follow, started by intent as their callers start
 * them, for student01 (who follows 2002 only).
 */
public class OldTeacherScreensTest extends AppTest {

	/** The teacher row a teacher list hands to these screens. */
	private static FamousTeacherInfo wangQiang() {
		// Teacher 2001 is the base row; tests copy it and change mid and name to stand for
		// teachers 2003 and 2005.
		FamousTeacherInfo t = new FamousTeacherInfo();
		t.setMid(2001);
		t.setTname("王强");
		t.setSubject("SX");
		t.setSchool("北京大学附属中学");
		return t;
	}

	/**
	 * An intent bound to the screen in the test application, so callers only add extras.
	 */
	private static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	@Test
	public void teacherPageListsSpecialsAndItsIntroLoadsAndOpensTheFollowScreen() {
		home("student01").finish();
		// A row an earlier visit saved, with a field the intro's answers leave out.
		FamousTeacherInfo earlier = wangQiang();
		// teacherId 2001 is what the intro's saved rows are queried by below, and the email is the
		// field the intro's answers leave out.
		earlier.setTeacherId(2001);
		earlier.setEmail("wq@example.com");
		// The row is saved before the page is built, so the intro finds it as the first saved row
		// for this teacher.
		DbHelper.getDatabase(RuntimeEnvironment.getApplication()).save(earlier);
		TeacherActivity1 page = Robolectric.buildActivity(TeacherActivity1.class,
				intent(TeacherActivity1.class).putExtra("famousTeacherInfos", wangQiang())).setup().get();
		ListView menu = page.findViewById(R.id.lv_menu_specials);
		waitUntil("specials", () -> menu.getAdapter() != null && menu.getAdapter().getCount() == 1);
		assertEquals("高考冲刺", menu.getAdapter().getItem(0));

		// Not followed: the list button stands for 简介; its panel opens the intro.
		click(page, R.id.rl_btn_list);
		click(page, R.id.rl_tianjia_collection);
		TeacherIntroActivity1 intro = follow(page, TeacherIntroActivity1.class);
		TextView ok = intro.findViewById(R.id.tv_ok);
		// The intro hides its loading overlay once it has finished loading, and only then are the
		// saved rows read.
		waitUntil("intro", () -> intro.findViewById(R.id.ll_loading_black_zhijin).getVisibility() == View.GONE);
		assertEquals("关注", ok.getText().toString());
		// The teacher's and the assistant's answers were each read into the first saved row and stored as a
		// new row: what they carry is new, what they leave out stays.
		List<FamousTeacherInfo> saved = DbHelper.getDatabase(intro).findAllByWhere(FamousTeacherInfo.class, "teacherId=2001");
		// Three rows: the earlier saved one plus one each from the teacher's and the assistant's
		// answers.
		assertEquals(3, saved.size());
		// The teacher's row is found by its business title; its email came from the earlier row,
		// which shows that fields the answers leave out are kept.
		FamousTeacherInfo teacher = saved.stream().filter(i -> "高级教师".equals(i.getBussiness())).findFirst().get();
		assertEquals("wq@example.com", teacher.getEmail());

		// 关注 opens the follow screen in its cancel mode, which picks a reason.
		click(intro, R.id.tv_ok);
		AttentionTeacherActivity att = follow(intro, AttentionTeacherActivity.class);
		assertEquals("取消关注", ((TextView) att.findViewById(R.id.tv_title)).getText().toString());
		click(att, R.id.rl_mode_select);
		// The reason picker is started for result; it is built from the recorded intent, and its
		// result is returned with that same intent.
		ShadowActivity.IntentForResult pick = shadowOf(att).getNextStartedActivityForResult();
		CancelAttentionReasonActivity reason = Robolectric.buildActivity(CancelAttentionReasonActivity.class, pick.intent).setup().get();
		// rb_suggest_three is the reason that shows as 费用太高 once returned.
		click(reason, R.id.rb_suggest_three);
		click(reason, R.id.tv_ok);
		shadowOf(att).receiveResult(pick.intent, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
		assertEquals("费用太高", ((TextView) att.findViewById(R.id.tv_please_select)).getText().toString());
	}

	@Test
	public void aTeacherPageLeftByItsBackButtonGivesWayToTheNextTeacher() {
		home("student01").finish();
		// The first page is left by its back button before a page for teacher 2005 is built; the
		// new page's title must carry the new teacher's name.
		TeacherActivity1 first = Robolectric.buildActivity(TeacherActivity1.class,
				intent(TeacherActivity1.class).putExtra("famousTeacherInfos", wangQiang())).setup().get();
		click(first, R.id.ll_btn_back);
		FamousTeacherInfo sun = wangQiang();
		sun.setMid(2005);
		sun.setTname("孙丽");
		TeacherActivity1 next = Robolectric.buildActivity(TeacherActivity1.class,
				intent(TeacherActivity1.class).putExtra("famousTeacherInfos", sun)).setup().get();
		assertEquals("孙丽", ((TextView) next.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void paidFollowBuildsItsOrderAndStaysUnpaid() {
		home("student01").finish();
		// As the teacher page's "立即关注" dialog starts it.
		AttentionTeacherActivity att = Robolectric.buildActivity(AttentionTeacherActivity.class,
				intent(AttentionTeacherActivity.class).putExtra("famousTeacherInfo", wangQiang())
						.putExtra("teacherId", 2001).putExtra("selectModeAttention", 1)).setup().get();
		TextView price = att.findViewById(R.id.tv_price);
		// The price ends in 好题币 while coins are chosen; after 支付收银台 is picked in PayCenterActivity
		// and rl_add_month is clicked, two months at 30 each read ￥60.00.
		waitUntil("price", () -> price.getText().toString().endsWith("好题币"));
		click(att, R.id.rl_mode_select);
		ShadowActivity.IntentForResult pick = shadowOf(att).getNextStartedActivityForResult();
		PayCenterActivity center = Robolectric.buildActivity(PayCenterActivity.class, pick.intent).setup().get();
		click(center, R.id.pay_checkstand);
		shadowOf(att).receiveResult(pick.intent, shadowOf(center).getResultCode(), shadowOf(center).getResultIntent());
		assertEquals("支付收银台", ((TextView) att.findViewById(R.id.tv_please_select)).getText().toString());

		click(att, R.id.pay_checkstand);
		click(att, R.id.rl_add_month);
		assertEquals("￥60.00", price.getText().toString());
		click(att, R.id.tv_sure);
		// The payment fails, so the order stays at status 0 and no relation to 2001 appears.
		waitForToast("支付失败");
		// The orders table comes back as a JSON array; its first row must be the order just built,
		// matching lastOrderNo for 1002's counterpart 1001.
		JSONObject order = JSON.parseArray(Backend.table("orders")).getJSONObject(0);
		assertEquals(Backend.lastOrderNo(1001), order.getString("orderNo"));
		assertEquals(2001, order.getIntValue("entityId"));
		assertEquals(2, order.getIntValue("month"));
		assertEquals(60f, order.getFloatValue("payPrice"), 0.001f);
		assertEquals(0, order.getIntValue("status"));
		assertFalse(Backend.table("relations").contains("\"fmid\":2001"));
	}

	/** The cancel screen as the intro's 关注 opens it for a followed teacher: a reason picked, then 确定. */
	private static void cancelFollow(FamousTeacherInfo teacher) {
		// Mode 2 opens the cancel side, and teacherId is taken from the teacher's mid, so one
		// helper serves any teacher.
		AttentionTeacherActivity att = Robolectric.buildActivity(AttentionTeacherActivity.class,
				intent(AttentionTeacherActivity.class).putExtra("selectModeAttention", 2).putExtra("famousTeacherInfo", teacher)
						.putExtra("teacherId", teacher.getMid())).setup().get();
		// The refund price, starting with ￥, shows once the screen has read the follow, and the
		// reason is picked only after that.
		waitUntil("refund info", () -> ((TextView) att.findViewById(R.id.tv_price)).getText().toString().startsWith("￥"));
		click(att, R.id.rl_mode_select);
		ShadowActivity.IntentForResult pick = shadowOf(att).getNextStartedActivityForResult();
		CancelAttentionReasonActivity reason = Robolectric.buildActivity(CancelAttentionReasonActivity.class, pick.intent).setup().get();
		click(reason, R.id.rb_suggest_three);
		click(reason, R.id.tv_ok);
		shadowOf(att).receiveResult(pick.intent, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
		// 确定 sends the cancel; each caller then waits for the toast or dialog it expects.
		click(att, R.id.tv_sure);
	}

	@Test
	public void paidFollowCancelsWithinSevenDaysOnly() throws Exception {
		// student02 already holds a paid follow of 2003 that is older than seven days, so only the
		// fresh follow of 2001 may be cancelled.
		home("student02").finish();
		// student02's paid follow of 2003 is older than 7 days; one of 2001 is paid now, by the test's own call.
		new URL("http://service.example/service/grzx/sjpay/createMsOrderKj?mid=1002&entityId=2001&month=1&payPrice=30"
				+ "&paymentId=3&eventId=1").openStream().close();
		// lastOrderNo now gives the order just requested for 1002, which is marked paid so the
		// follow exists before the cancel is tried.
		assertTrue(Backend.markOrderPaid(Backend.lastOrderNo(1002)));
		FamousTeacherInfo zhao = wangQiang();
		zhao.setMid(2003);
		zhao.setTname("赵敏");
		cancelFollow(zhao);
		waitForToast("已经关注7天的老师不能取消关注");

		cancelFollow(wangQiang());
		waitForDialog("取消关注成功");
		for (Object o : JSON.parseArray(Backend.table("relations"))) {
			JSONObject r = (JSONObject) o;
			if (r.getIntValue("umid") == 1002) {
				// After both cancel attempts, only 1002's relation to 2001 has isCancel 1; every
				// other relation of 1002 stays 0, including 2003, whose cancel was refused; the
				// message shows the offending row.
				assertEquals(r.toString(), r.getIntValue("fmid") == 2001 ? 1 : 0, r.getIntValue("isCancel"));
			}
		}
		// Its subscription record now reads as cancelled.
		TradeDetail record = JSON.parseObject(new String(new URL("http://api.example/service/grzx/myServices/getLateServiceDetail"
				+ "?mid=1002&entityId=2001&eventId=1").openStream().readAllBytes(), StandardCharsets.UTF_8), TradeDetail.class);
		AttentionDetailActivity detail = Robolectric.buildActivity(AttentionDetailActivity.class,
				intent(AttentionDetailActivity.class).putExtra("tradeDetail", record)).setup().get();
		// The latest service detail of the cancelled follow makes the detail screen read 已取消关注.
		assertEquals("已取消关注", ((TextView) detail.findViewById(R.id.tv_attention_state_ci)).getText().toString());
	}

	/** The follow screen in its follow mode, as the teacher page's "立即关注" starts it: 确定 with the coins chosen. */
	private static AttentionTeacherActivity payWithCoins(Intent follow) {
		// Built from whatever intent the caller passes, so it serves both the intent recorded from
		// 续费 and a direct follow.
		AttentionTeacherActivity att = Robolectric.buildActivity(AttentionTeacherActivity.class, follow).setup().get();
		// 确定 is pressed only after the coin balance has loaded into its label.
		waitUntil("balance", () -> ((TextView) att.findViewById(R.id.tv_price_yu)).getText().toString().endsWith(" 好题币"));
		click(att, R.id.tv_sure);
		return att;
	}

	@Test
	public void paidFollowRenewsAndIsNotFollowedAgainSoonAfterACancel() throws Exception {
		home("student02").finish();
		// Follows of 2001 and 2005 paid now, and 300 coins, by the test's own calls.
		for (String get : new String[] { "createMsOrderKj?mid=1002&entityId=2001&month=1&payPrice=30&paymentId=3&eventId=1",
				"createMsOrderKj?mid=1002&entityId=2005&month=1&payPrice=30&paymentId=3&eventId=1",
				"createSjKjOrderHTB?mid=1002&accountPrice=300&payPrice=30&realPrice=30" }) {
			// Each order is requested and marked paid before the next is requested, because
			// lastOrderNo only gives 1002's newest order.
			new URL("http://service.example/service/grzx/sjpay/" + get).openStream().close();
			assertTrue(Backend.markOrderPaid(Backend.lastOrderNo(1002)));
		}
		// 续费 on 2001's running record, within its 7 days: the renewal is paid.
		TradeDetail record = JSON.parseObject(new String(new URL("http://api.example/service/grzx/myServices/getLateServiceDetail"
				+ "?mid=1002&entityId=2001&eventId=1").openStream().readAllBytes(), StandardCharsets.UTF_8), TradeDetail.class);
		AttentionDetailActivity detail = Robolectric.buildActivity(AttentionDetailActivity.class,
				intent(AttentionDetailActivity.class).putExtra("tradeDetail", record)).setup().get();
		waitUntil("teacher", () -> !DbHelper.getDatabase(detail).findAllByWhere(FamousTeacherInfo.class, "mid=2001 and umid=1002").isEmpty());
		// 续费 starts AttentionTeacherActivity, and that recorded intent is handed to payWithCoins,
		// which builds the screen and confirms.
		click(detail, R.id.tv_sure);
		payWithCoins(shadowOf(detail).getNextStartedActivity());
		waitForDialog("关注成功");

		// 2005 cancelled; following it again now is refused.
		FamousTeacherInfo sun = wangQiang();
		sun.setMid(2005);
		sun.setTname("孙丽");
		cancelFollow(sun);
		waitForDialog("取消关注成功");
		payWithCoins(intent(AttentionTeacherActivity.class).putExtra("famousTeacherInfo", sun).putExtra("teacherId", 2005)
				.putExtra("selectModeAttention", 1));
		// The second follow of 2005 comes right after its cancel and is refused with a toast.
		waitForToast("取消关注名师3个月内不能再次关注该名师呦！");
	}

	@Test
	public void oldIntroDetailAndMyTeachersLoad() {
		home("student01").finish();
		// The umid extra 1001 goes with the teacher; the intro then shows the assistant, a
		// nickname and a follower count of 0.
		TeacherIntroActivity intro = Robolectric.buildActivity(TeacherIntroActivity.class,
				intent(TeacherIntroActivity.class).putExtra("famousTeacherInfo", wangQiang()).putExtra("umid", 1001)).setup().get();
		View root = intro.getWindow().getDecorView();
		waitUntil("intro", () -> showsText(root, "周助教") && showsText(root, "小王") && showsText(root, "0 位同学关注"));

		TeacherDetailActivity detail = Robolectric.buildActivity(TeacherDetailActivity.class,
				intent(TeacherDetailActivity.class).putExtra("famousTeacherInfo", wangQiang())).setup().get();
		assertEquals("王强", ((TextView) detail.findViewById(R.id.tv_teacher_name)).getText().toString());
		click(detail, R.id.tv_ok);
		// tv_ok on the detail screen starts TeacherSynopsisActivity with the teacher's mid as an
		// int extra.
		Intent synopsis = shadowOf(detail).getNextStartedActivity();
		assertEquals(TeacherSynopsisActivity.class.getName(), synopsis.getComponent().getClassName());
		assertEquals(2001, synopsis.getIntExtra("mid", 0));

		RestsTeachersActivity1 mine = Robolectric.buildActivity(RestsTeachersActivity1.class,
				intent(RestsTeachersActivity1.class)).setup().get();
		ListView list = mine.findViewById(R.id.lv_myattention);
		// The list shows followed teachers: student01 follows 2002 only, so its teacher appears
		// and teacher 2001's name does not.
		waitUntil("my teachers", () -> showsText(list, "李娜"));
		assertTrue(!showsText(list, "王强"));
	}
}
