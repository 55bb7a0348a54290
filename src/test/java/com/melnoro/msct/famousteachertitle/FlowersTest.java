/*
 * Drives sending flowers from member 1001 to teacher 2001. The flower screen is reached from the
 * teacher's profile, flowers are bought with coins after the test pays a recharge order, and then
 * they are sent; results are read back from the backend's user and relation rows. buyFlowers must
 * run on a SendFlowersActivity opened by sendFlowersTo2001, because it waits on that screen and
 * hands both purchase screens' results back to it. The static helpers are also called by other
 * test classes.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.melnoro.msct.famousteachertitle.activity.BuyFlowersActivity;
import com.melnoro.msct.famousteachertitle.activity.NewVedioDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.RechargeHaoTiBiActivity;
import com.melnoro.msct.famousteachertitle.activity.SendFlowersActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherClassRoomActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherSynopsisActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** Sending flowers: bought with coins, checked against the stock, unlocking the teacher's lessons. */
public class FlowersTest extends AppTest {

	static SendFlowersActivity sendFlowersTo2001() {
		TeacherSynopsisActivity profile = TeachersTest.profileOf2001(home("student01"));
		click(profile, R.id.btn_send_flower);
		SendFlowersActivity send = follow(profile, SendFlowersActivity.class);
		// The student begins with no flowers, so the screen must show a stock of 0 before the test
		// goes on.
		waitForStock(send, 0);
		return send;
	}

	static void waitForStock(SendFlowersActivity send, int n) {
		waitUntil("stock " + n, () -> ("我的鲜花：" + n + "束").equals(text(send, R.id.my_flowers_num)));
	}

	static void send(SendFlowersActivity send, String count) {
		// Clears earlier toasts so that a later waitForToast cannot match a toast left over from a
		// previous step.
		ShadowToast.reset();
		type(send, R.id.num_flowers, count);
		click(send, R.id.btn_sendflower_send);
	}

	/** 购花 with coins the user recharges first; the test's own call pays the recharge order. */
	static void buyFlowers(SendFlowersActivity send, String count) {
		click(send, R.id.btn_sendflower_buy);
		// peek leaves the intent queued for follow to take, and the copy is kept so the buy
		// screen's result can be delivered back against it.
		Intent toBuy = shadowOf(send).peekNextStartedActivity();
		BuyFlowersActivity buy = follow(send, BuyFlowersActivity.class);
		type(buy, R.id.tv_month, count);
		// With no coins the balance reads 0, so the purchase leads to the recharge dialog instead
		// of buying.
		waitUntil("account and price", () -> "0 ".equals(text(buy, R.id.tv_price_yu))
				&& text(buy, R.id.tv_tea_pricebymonth).startsWith("1束/"));
		click(buy, R.id.my_ok_btn);
		TeachersTest.confirmDialog();
		Intent toRecharge = shadowOf(buy).peekNextStartedActivity();
		RechargeHaoTiBiActivity recharge = follow(buy, RechargeHaoTiBiActivity.class);
		waitUntil("rate", () -> text(recharge, R.id.tv_price).startsWith("¥"));
		type(recharge, R.id.tv_month, "100");
		click(recharge, R.id.my_ok_btn);
		// The order is paid directly on the backend rather than through a payment screen, which
		// leaves the user with 100 coins.
		waitUntil("recharge order", () -> Backend.lastOrderNo(1001) != null);
		assertTrue(Backend.markOrderPaid(Backend.lastOrderNo(1001)));
		assertEquals(100, serverUser("mid", "1001").getIntValue("coins"));
		// Backing out of both screens and then passing the buy screen's result to the flower
		// screen replays what the system does when the user returns.
		recharge.onBackPressed();
		buy.onBackPressed();
		shadowOf(send).receiveResult(toBuy, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
		// Back on 购花 with the coins.
		click(send, R.id.btn_sendflower_buy);
		toBuy = shadowOf(send).peekNextStartedActivity();
		BuyFlowersActivity again = follow(send, BuyFlowersActivity.class);
		type(again, R.id.tv_month, count);
		waitUntil("balance and price", () -> "100".equals(text(again, R.id.tv_price_yu))
				&& text(again, R.id.tv_tea_pricebymonth).startsWith("1束/"));
		// The second attempt has a balance of 100, so the purchase succeeds.
		click(again, R.id.my_ok_btn);
		waitForToast("购买成功");
		shadowOf(send).receiveResult(toBuy, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
	}

	@Test
	public void boughtFlowersAreSentAndUnlockTheTeachersLessons() {
		SendFlowersActivity send = sendFlowersTo2001();
		buyFlowers(send, "3");
		waitForStock(send, 3);
		// After buying 3 flowers, the server holds 3 for the student as well.
		assertEquals(3, serverUser("mid", "1001").getIntValue("flowers"));
		send(send, "2");
		// Sending 2 of 3 leaves 1 on the server, and the teacher's count rises from 12 to 14.
		waitUntil("sent", () -> serverUser("mid", "1001").getIntValue("flowers") == 1);
		waitForStock(send, 1);
		assertEquals(14, serverUser("mid", "2001").getIntValue("flower_num"));
		// Sending also makes the student follow the teacher and sets flowerEnd, a future time up
		// to which lessons stay open.
		assertEquals(1, TeachersTest.relation(1001, 2001).getIntValue("attention"));
		long end = TeachersTest.relation(1001, 2001).getLongValue("flowerEnd");
		assertTrue(end > System.currentTimeMillis());
		// The success dialog names the day the lessons stay open until.
		String until = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(end));
		assertTrue(MyLessonsTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "到" + until + "老师的微课想看就看"));
		TeachersTest.confirmDialog();
		TeacherClassRoomActivity room = follow(send, TeacherClassRoomActivity.class);
		// Confirming the success dialog opens the teacher's classroom and finishes the flower
		// screen.
		assertTrue(send.isFinishing());
		// The flowered teacher's lessons open with no free quota counted.
		ListView list = ClassroomTest.lessons(room, ClassroomTest.BOOK);
		ClassroomTest.tapLesson(list, 2);
		assertEquals(NewVedioDetailActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
		// A lesson played under flowers uses none of the free quota.
		assertEquals(0, ClassroomTest.freePlays(1001, 2001));
	}

	@Test
	public void moreFlowersThanTheStockAreRefused() {
		SendFlowersActivity send = sendFlowersTo2001();
		// With an empty stock even one flower is refused.
		send(send, "1");
		waitForToast("你的鲜花不足，请先购买鲜花");
		buyFlowers(send, "1");
		waitForStock(send, 1);
		send(send, "2");
		waitForToast("你的鲜花不足，请先购买鲜花");
		// A count of 0 becomes 1; an empty count is asked for.
		type(send, R.id.num_flowers, "0");
		assertEquals("1", text(send, R.id.num_flowers));
		send(send, "");
		waitForToast("请输入鲜花数");
		// None of the refused sends changed anything: the student keeps the 1 flower bought and
		// the teacher stays at 12.
		assertEquals(1, serverUser("mid", "1001").getIntValue("flowers"));
		assertEquals(12, serverUser("mid", "2001").getIntValue("flower_num"));
	}
}
