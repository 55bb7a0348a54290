/*
 * Exercises buying flowers with coins or with 支付宝, recharging coins, and the gift records,
 * starting from the account hub. Orders land in the stub backend's orders table. StubPayment
 * decides whether the next payment succeeds, and Backend.markOrderPaid settles an order
 * afterwards. Screens are chained by follow, and back() hands a finished child's result to its
 * parent. openBuyFlowers stores the hub and the gift screen in fields that later steps of the same
 * test read.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubPayment;
import stubserver.Backend;

/** Flower stock, gift records, recharge and buying flowers, from the account hub. */
public class MyMoneyTest extends AppTest {

	/**
	 * Grid entry 3 of the named account's 我的 tab opens the account hub.
	 */
	private static MyAcount4MoreActivity openAccount(String name) {
		MainActivity main = home(name);
		openMyGrid(main, 3);
		return follow(main, MyAcount4MoreActivity.class);
	}

	/** Hands the finished child's result to the screen that started it. */
	private static void back(Activity child, Activity parent) {
		// The child must already be finishing; receiveResult then runs the parent's
		// onActivityResult with the child's intent, result code and data.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static JSONObject lastOrder() {
		// The last row of the orders table is the newest order. With an empty table the index is
		// -1 and getJSONObject throws, so call this only after an order exists.
		return JSON.parseArray(Backend.table("orders")).getJSONObject(JSON.parseArray(Backend.table("orders")).size() - 1);
	}

	/**
	 * Set by openBuyFlowers and read by later steps of the same test; tests that do not call it
	 * declare their own local hub.
	 */
	private MyAcount4MoreActivity account;
	private MyGiftTradeActivity gifts;

	/** 我的礼品 (the flower stock) and its 购买鲜花 screen, loaded. */
	private BuyFlowersActivity openBuyFlowers(String name) {
		account = openAccount(name);
		click(account, R.id.rl_gifter);
		gifts = follow(account, MyGiftTradeActivity.class);
		// The flower stock must load as 0束 with no retry offer before moving on. The buy screen
		// then has to show 10 币 before any amount is typed.
		waitUntil("flower count", () -> text(gifts, R.id.tv_flowrs).equals("0束"));
		assertFalse(showsText(gifts.getWindow().getDecorView(), "重新加载"));
		click(gifts, R.id.rl_buyflowrs);
		BuyFlowersActivity buy = follow(gifts, BuyFlowersActivity.class);
		waitUntil("price", () -> text(buy, R.id.tv_price).equals("10 币"));
		assertEquals(android.view.View.GONE, buy.findViewById(R.id.ll_nonet).getVisibility());
		return buy;
	}

	@Test
	public void flowersBoughtWithCoinsAfterARecharge() {
		BuyFlowersActivity buy = openBuyFlowers("student01");
		type(buy, R.id.tv_month, "3");
		// At 10 coins a flower, 3 flowers come to 30 币.
		assertEquals("30 币", text(buy, R.id.tv_price));
		// Too few coins: the app offers a recharge.
		click(buy, R.id.my_ok_btn);
		waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("好题币余额不足,请充值好题币", ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
		d.findViewById(R.id.btn_yes).performClick();
		RechargeHaoTiBiActivity recharge = follow(buy, RechargeHaoTiBiActivity.class);
		waitUntil("rate", () -> text(recharge, R.id.tv_price).equals("¥0.1"));
		type(recharge, R.id.tv_month, "50");
		// 50 coins at ¥0.1 each cost ¥5.00.
		assertEquals("¥5.00", text(recharge, R.id.tv_price));
		// The stub payment is set to report this payment as paid. The backend order is still
		// marked paid separately, and markOrderPaid must return true.
		StubPayment.setNextPaymentPaid();
		click(recharge, R.id.my_ok_btn);
		waitForToast("充值成功");
		assertTrue(Backend.markOrderPaid(Backend.lastOrderNo(1001)));
		click(recharge, R.id.ll_btn_back);
		// Going back hands the recharge result to the buy screen, which then shows the new balance
		// of 50.
		back(recharge, buy);
		waitUntil("balance", () -> text(buy, R.id.tv_price_yu).equals("50"));
		click(buy, R.id.my_ok_btn);
		waitForToast("购买成功");
		back(buy, gifts);
		waitUntil("flower count", () -> text(gifts, R.id.tv_flowrs).equals("3束"));
		// 50 coins recharged minus 30 spent leaves 20 on the backend, with the gift screen showing
		// 3 flowers.
		assertEquals(20, serverUser("mid", "1001").getIntValue("coins"));
	}

	@Test
	public void aRechargeStaysUnpaidUntilThePaymentIsConfirmed() {
		MyAcount4MoreActivity account = openAccount("student01");
		click(account, R.id.rl_pay);
		RechargeHaoTiBiActivity recharge = follow(account, RechargeHaoTiBiActivity.class);
		waitUntil("rate", () -> text(recharge, R.id.tv_price).equals("¥0.1"));
		assertEquals("0", text(recharge, R.id.tv_haonum));
		// An empty amount is refused with a toast. 20 coins then create an order with accountPrice
		// 20 and status 0, while the backend balance stays 0.
		type(recharge, R.id.tv_month, "");
		click(recharge, R.id.my_ok_btn);
		waitForToast("请输入好题币数");
		type(recharge, R.id.tv_month, "20");
		click(recharge, R.id.my_ok_btn);
		waitUntil("order", () -> Backend.lastOrderNo(1001) != null);
		JSONObject order = lastOrder();
		assertEquals(20, order.getIntValue("accountPrice"));
		assertEquals(0, order.getIntValue("status"));
		assertEquals(0, serverUser("mid", "1001").getIntValue("coins"));
		click(recharge, R.id.ll_btn_back);
		// Leaving before the order is paid returns RESULT_CANCELED to the hub.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(recharge).getResultCode());
		// Confirmed later by the payment service: the balance shows it.
		assertTrue(Backend.markOrderPaid(order.getString("orderNo")));
		click(account, R.id.rl_pay);
		RechargeHaoTiBiActivity again = follow(account, RechargeHaoTiBiActivity.class);
		// Marking the order paid afterwards is enough: a fresh recharge screen reads the balance
		// of 20 from the backend.
		waitUntil("balance", () -> text(again, R.id.tv_haonum).equals("20"));
	}

	@Test
	public void flowersByAlipayStayUnpaidAndPaidOnesAreRecorded() {
		BuyFlowersActivity buy = openBuyFlowers("student01");
		// pay_checkstand switches away from coins, and the price is then shown in yuan: 2 flowers
		// read ¥ 2.00, that is ¥1 each.
		click(buy, R.id.pay_checkstand);
		type(buy, R.id.tv_month, "");
		click(buy, R.id.my_ok_btn);
		waitForToast("请输入鲜花数");
		type(buy, R.id.tv_month, "2");
		assertEquals("¥ 2.00", text(buy, R.id.tv_price));
		click(buy, R.id.my_ok_btn);
		// StubPayment was not set to paid here, so the payment ends with 操作取消. The order stays at
		// status 0, and the backend shows no flowers.
		waitForToast("操作取消");
		JSONObject order = lastOrder();
		assertEquals(2, order.getIntValue("flowerNum"));
		assertEquals(0, order.getIntValue("status"));
		assertEquals(0, serverUser("mid", "1001").getIntValue("flowers"));
		// Once paid, the purchase is in 购买礼品记录 with its detail.
		assertTrue(Backend.markOrderPaid(order.getString("orderNo")));
		// Uses the hub stored by openBuyFlowers, since this test has no local one.
		click(account, R.id.rl_mybuygift);
		MyGiftTradeBuyActivity records = follow(account, MyGiftTradeBuyActivity.class);
		ListView list = records.findViewById(R.id.lv_mygifttradebuy);
		MyLessonsTest.waitForRow(list, "鲜花");
		assertFalse(showsText(records.getWindow().getDecorView(), "重新加载"));
		MyLessonsTest.clickRow(list, "鲜花");
		MyGiftTradeDetailActivity detail = follow(records, MyGiftTradeDetailActivity.class);
		assertEquals("支付宝", text(detail, R.id.tv_wayname));
		// The detail reads the way as 支付宝 and the amount as 2.0元, the same ¥2 as the order.
		assertEquals("2.0元", text(detail, R.id.tv_longtime));
	}

	@Test
	public void aSentGiftIsListedAndSentAgain() {
		MyAcount4MoreActivity account = openAccount("teacher01");
		click(account, R.id.rl_mysendgift);
		MyGiftTradeSendActivity records = follow(account, MyGiftTradeSendActivity.class);
		ListView list = records.findViewById(R.id.lv_mygifttradesend);
		// teacher01's sent-gift list must hold the recipient's row, and its detail shows 2
		// flowers. Sending again must leave the application's current teacher set to mid 2004 when
		// SendFlowersActivity opens.
		MyLessonsTest.waitForRow(list, "陈杰");
		assertFalse(showsText(records.getWindow().getDecorView(), "重新加载"));
		MyLessonsTest.clickRow(list, "陈杰");
		MyGiftTradeDetailActivity detail = follow(records, MyGiftTradeDetailActivity.class);
		assertEquals("陈杰", text(detail, R.id.tv_techername));
		assertEquals("2", text(detail, R.id.tv_flowersnum));
		click(detail, R.id.my_g_send_flower);
		SendFlowersActivity send = follow(detail, SendFlowersActivity.class);
		assertEquals(2004, ((GloableParams) send.getApplication()).getTeacher().getMid());
	}
}
