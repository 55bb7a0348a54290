/*
 * Sets up paid follows of teacher 2001 for account 1001 directly against the stub backend: an
 * order request through get, then Backend.markOrderPaid on the newest order. The tests then open
 * the subscription screens through start with the extras their code reads and check what they
 * show: the per-teacher trade list, the full trade list and the record detail with its 续费 button.
 * The second test pays with coins instead: it recharges 300 coins the same way and then follows
 * through AttentionTeacherActivity.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.activity.AttentionDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.AttentionDetailTradeActivity;
import com.melnoro.msct.famousteachertitle.activity.AttentionTeacherActivity;
import com.melnoro.msct.famousteachertitle.activity.TradeDetailActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.TradeDetail;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Backend;

/**
 * The old subscription screens, which nothing starts: started by intent with the extras their code
 * reads, they show the records of a paid follow.
 */
public class OldSubscriptionScreensTest extends AppTest {

	/**
	 * Reads the whole response body as UTF-8; try-with-resources closes the stream even when
	 * reading fails.
	 */
	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Sets the screen class on the caller's intent, so callers only add extras, and returns the
	 * activity after setup.
	 */
	private static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	@Test
	public void paidFollowShowsItsPeriodInTheSubscriptionScreens() throws Exception {
		home("student01").finish();
		// A one-month follow of 2001, ordered and then paid by the test's own call.
		get("http://service.example/service/grzx/sjpay/createMsOrderKj?mid=1001&entityId=2001&month=1&payPrice=30"
				+ "&paymentId=3&eventId=1&description=" + java.net.URLEncoder.encode("关注名师", "UTF-8"));
		// lastOrderNo gives account 1001's newest order, the one just requested, and markOrderPaid
		// returning true confirms that it was found and marked paid.
		assertTrue(Backend.markOrderPaid(Backend.lastOrderNo(1001)));
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// The expected period runs from today to 30 days later in yyyy-MM-dd; the long literal
		// matters, since 30 * 86400000 = 2,592,000,000 would overflow int.
		String today = day.format(new Date()), end = day.format(new Date(System.currentTimeMillis() + 30 * 86400000L));

		// With paymentId 3 the row's price shows in 元; the coin test passes 4 with haoPrice and
		// gets 好题币 instead.
		AttentionDetailTradeActivity trades = start(AttentionDetailTradeActivity.class,
				new Intent().putExtra("mid", 1001).putExtra("entityid", 2001).putExtra("tname", "王老师").putExtra("paymentId", 3));
		ListView list = trades.findViewById(R.id.listView1);
		waitUntil("trade records", () -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// The assertion message is the row's actual text, so a failure shows what was read; the
		// pattern allows a time after each date.
		assertTrue(text(row, R.id.tv_trade_period), text(row, R.id.tv_trade_period).matches(today + ".* ~ " + end + ".*"));
		assertEquals("30.0元", text(row, R.id.tv_trade_price));

		TradeDetailActivity all = start(TradeDetailActivity.class, new Intent());
		ListView allList = all.findViewById(R.id.lv_trade_detail);
		waitUntil("all trade records", () -> allList.getAdapter() != null);
		assertEquals(1, allList.getAdapter().getCount());

		// The record as the app reads it from the latest service detail.
		TradeDetail record = JSON.parseObject(get("http://api.example/service/grzx/myServices/getLateServiceDetail?mid=1001&entityId=2001&eventId=1"),
				TradeDetail.class);
		AttentionDetailActivity detail = start(AttentionDetailActivity.class, new Intent().putExtra("tradeDetail", record));
		assertEquals("正常", text(detail.getWindow().getDecorView(), R.id.tv_attention_state_ci));
		assertEquals(end, text(detail.getWindow().getDecorView(), R.id.tv_day));
		// 30天 remain because the period ends exactly 30 days from today.
		assertEquals("30天", text(detail.getWindow().getDecorView(), R.id.tv_surplus_ci));
		waitUntil("price", () -> text(detail.getWindow().getDecorView(), R.id.tv_price).equals("30.0元"));
		assertEquals("北京大学附属中学", text(detail.getWindow().getDecorView(), R.id.tv_tea_school_attdetail));
		// The running record offers 续费, which opens the follow screen once the teacher is read.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_sure).getVisibility());
		// 续费 needs teacher 2001's row for umid 1001 stored locally, so the click waits until the
		// detail screen has saved it.
		waitUntil("teacher", () -> !DbHelper.getDatabase(detail).findAllByWhere(FamousTeacherInfo.class, "mid=2001 and umid=1001").isEmpty());
		detail.findViewById(R.id.tv_sure).performClick();
		assertEquals(AttentionTeacherActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void followPaidWithCoinsShowsInTheTradeLists() throws Exception {
		home("student01").finish();
		// 300 coins recharged and paid by the test's own call, then spent on one month of 2001.
		get("http://service.example/service/grzx/sjpay/createSjKjOrderHTB?mid=1001&accountPrice=300&payPrice=30&realPrice=30");
		assertTrue(Backend.markOrderPaid(Backend.lastOrderNo(1001)));
		FamousTeacherInfo teacher = new FamousTeacherInfo();
		teacher.setMid(2001);
		teacher.setTname("王强");
		AttentionTeacherActivity att = start(AttentionTeacherActivity.class, new Intent().putExtra("famousTeacherInfo", teacher)
				.putExtra("teacherId", 2001).putExtra("selectModeAttention", 1));
		// The balance label fills asynchronously, and 确定 is pressed only after it shows all 300
		// coins.
		waitUntil("balance", () -> text(att, R.id.tv_price_yu).equals("300 好题币"));
		click(att, R.id.tv_sure);
		waitForDialog("关注成功");

		AttentionDetailTradeActivity trades = start(AttentionDetailTradeActivity.class, new Intent().putExtra("mid", 1001)
				.putExtra("entityid", 2001).putExtra("tname", "王强").putExtra("paymentId", 4).putExtra("haoPrice", 300));
		ListView list = trades.findViewById(R.id.listView1);
		waitUntil("trade records", () -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		// With paymentId 4 and haoPrice 300, the row shows the coin price instead of a price in 元.
		assertEquals("300 好题币", text(list.getAdapter().getView(0, null, list), R.id.tv_trade_price));
		TradeDetailActivity all = start(TradeDetailActivity.class, new Intent());
		ListView allList = all.findViewById(R.id.lv_trade_detail);
		waitUntil("all trade records", () -> allList.getAdapter() != null);
		assertEquals(1, allList.getAdapter().getCount());
		assertEquals("300 好题币", text(allList.getAdapter().getView(0, null, allList), R.id.tv_trade_price));
	}
}
