/*
 * Covers the pay gate on the hot lesson. openPay goes from MyVedioDetailActivity to
 * PayVideoActivity and waits until the balance text matches. confirmDialog finds the message and
 * the confirm button in any of three dialog layouts. The coin test recharges, marks the order paid
 * on Backend, buys the lesson and hands PayVideoActivity's result back to the lesson through
 * receiveResult. The Alipay test shows that a cancelled payment leaves an order on the server but
 * no purchase.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.MyVedioDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.PayVideoActivity;
import com.melnoro.msct.famousteachertitle.activity.RechargeHaoTiBiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Backend;

/** Buying a lesson behind the pay gate, with coins or Alipay. */
public class PayLessonTest extends AppTest {

	/** The lesson's 付费 button opens the purchase screen, which shows the price and the balance. */
	private static PayVideoActivity openPay(MyVedioDetailActivity lesson, String balance) {
		click(lesson, R.id.ll_pay);
		PayVideoActivity pay = follow(lesson, PayVideoActivity.class);
		// The balance is compared as exact text: "0 ", with a trailing space, at zero coins, and
		// "10" after the recharge.
		waitUntil("balance", () -> balance.equals(text(pay, R.id.tv_price_yu)));
		return pay;
	}

	/** Presses the confirm button of the dialog the app shows last and returns its message. */
	static String confirmDialog() {
		// Waits until a dialog exists and is showing, so the lookups below never run on a dialog
		// that is not there yet.
		waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		TextView message = d.findViewById(R.id.dialog_title);
		// Each layout is tried in turn: dialog_title first, then the bottom sheet's tv_title,
		// then, when there is no btn_yes, the PayDialogBase children by position.
		if (message == null) { // the sheet from the bottom
			message = d.findViewById(R.id.tv_title);
		}
		View yes = d.findViewById(R.id.btn_yes);
		if (yes == null) { // PayDialogBase: picture, text, second text, 确定
			// In PayDialogBase the root's child 1 is the message and child 3 is 确定, so both are
			// taken by index.
			ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
			message = (TextView) root.getChildAt(1);
			yes = root.getChildAt(3);
		}
		String shown = message.getText().toString();
		yes.performClick();
		// Idling the main looper runs whatever the click posted before the message is returned.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return shown;
	}

	@Test
	public void coinsBuyTheLessonAfterARechargeAndItOpensWithoutTheGate() throws Exception {
		// A comment by another user on lesson 4 is added before the lesson opens, so the gated
		// list already has a row.
		LessonCommentTest.commentFromAnotherPhone(1002, 1, 4, "老师讲得好");
		MainActivity main = home("student01");
		MyVedioDetailActivity lesson = LessonTest.openHotLesson(main, LessonTest.HOT);
		ListView comments = lesson.findViewById(R.id.lv_vedion_comment);
		waitUntil("comments", () -> comments.getAdapter() != null);
		// The first adapter is kept so that a reload can be detected later by identity.
		ListAdapter gated = comments.getAdapter();
		PayVideoActivity pay = openPay(lesson, "0 ");
		// The lesson costs 5 coins, so a balance of 0 cannot pay and the confirm leads to the
		// recharge dialog.
		assertEquals("5 币", text(pay, R.id.tv_price));
		// At a balance of 0 the app offers a recharge instead of buying.
		click(pay, R.id.my_ok_btn);
		assertEquals("好题币余额不足,请充值好题币", confirmDialog());
		RechargeHaoTiBiActivity recharge = follow(pay, RechargeHaoTiBiActivity.class);
		type(recharge, R.id.tv_month, "10");
		click(recharge, R.id.my_ok_btn);
		waitUntil("recharge order", () -> Backend.lastOrderNo(1001) != null);
		// Placing the recharge order creates an order but adds no coins; the balance stays 0 until
		// markOrderPaid.
		assertEquals(0, LessonTest.serverRow("users", "mid", 1001).getIntValue("coins"));
		assertTrue(Backend.markOrderPaid(Backend.lastOrderNo(1001)));
		recharge.finish();
		pay.finish();

		pay = openPay(lesson, "10");
		click(pay, R.id.my_ok_btn);
		assertEquals("您可在7天内观看该微课！", confirmDialog());
		// After recharging 10 and buying for 5, the balance is 10 − 5 = 5, and a purchases row for
		// vedio_id 4 exists.
		assertEquals(5, LessonTest.serverRow("users", "mid", 1001).getIntValue("coins"));
		assertNotNull(LessonTest.serverRow("purchases", "vedio_id", 4));
		assertTrue(pay.isFinishing());
		// The purchase screen's result is delivered to the lesson through receiveResult; only then
		// does the lesson hide ll_pay_money.
		shadowOf(lesson).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		assertEquals(View.GONE, lesson.findViewById(R.id.ll_pay_money).getVisibility());
		// The comments load again as on a fresh open: each once, now with 回复.
		waitUntil("comments reloaded", () -> comments.getAdapter() != gated);
		assertEquals("老师讲得好", LessonTest.column(comments, R.id.tv_comment_content));
		View row = LessonCommentTest.commentRow(comments, "老师讲得好");
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_comment_deleteOrreply).getVisibility());
		lesson.finish();
		MyVedioDetailActivity again = LessonTest.openHotLesson(main, LessonTest.HOT);
		// A fresh open of the lesson is ungated as well, because the purchase is now on the
		// server.
		assertEquals(View.GONE, again.findViewById(R.id.ll_pay_money).getVisibility());
	}

	@Test
	public void anAlipayPaymentThatStaysUnpaidBuysNothing() {
		MyVedioDetailActivity lesson = LessonTest.openHotLesson(home("student01"), LessonTest.HOT);
		PayVideoActivity pay = openPay(lesson, "0 ");
		click(pay, R.id.pay_checkstand);
		// Choosing pay_checkstand switches the price text from coins to ¥ 0.50.
		assertEquals("¥ 0.50", text(pay, R.id.tv_price));
		click(pay, R.id.my_ok_btn);
		// Cancelling creates an order but no purchase, and the purchase screen stays open.
		waitForToast("操作取消");
		String order = Backend.lastOrderNo(1001);
		assertNotNull(order);
		assertNull(LessonTest.serverRow("purchases", "vedio_id", 4));
		assertFalse(pay.isFinishing());
	}
}
