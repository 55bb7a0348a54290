/*
 * Drives the messages, announcements and feedback screens reached from the 我的 grid through
 * Robolectric. It checks what each screen shows against the stub backend's tables and the app's
 * local database. Each test starts from home() for a named account, reaches its screen with
 * openMyGrid and follow, and bridges asynchronous loads with waitUntil. The renewal test ties four
 * things together: the notification, the message list, the screen built from the notification's
 * intent and the clear action. The feedback tests share openFeedback and check what reaches the
 * backend's feedback table.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.FTMessageActivity;
import com.melnoro.msct.famousteachertitle.activity.FeedbackIdeaActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.MyMessageActivity;
import com.melnoro.msct.famousteachertitle.activity.NoticeItemActivity;
import com.melnoro.msct.famousteachertitle.activity.SystemActivity;
import com.melnoro.msct.famousteachertitle.bean.MessageBean;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Backend;

/** From the 我的 tab: my messages, announcements and feedback. */
public class MessagesTest extends AppTest {

	@Test
	public void renewalReminderIsListedNotifiedAndCleared() {
		MainActivity main = home("student02");
		NotificationManager nm = main.getSystemService(NotificationManager.class);
		// The check needs exactly one notification, so index 0 further down is the reminder.
		waitUntil("reminder notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
		long end = 0;
		// The expected date comes from the backend's relations table: the row whose umid is 1002
		// supplies paidEnd, and a later matching row would overwrite an earlier one. With no
		// match, end stays 0 and the expected day becomes the epoch date in the default time zone.
		for (Object o : JSON.parseArray(Backend.table("relations"))) {
			if (((JSONObject) o).getIntValue("umid") == 1002) {
				end = ((JSONObject) o).getLongValue("paidEnd");
			}
		}
		// Formatted in the JVM's default time zone as yyyy-MM-dd, the form that both the reminder
		// text and the list's time field are checked against.
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(end));
		String reminder = "您对赵敏老师的辅导将于" + day + "到期，请及时续订";
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("名师辅导", shadowOf(n).getContentTitle());
		assertEquals(reminder, shadowOf(n).getContentText());

		openMyGrid(main, 4);
		MyMessageActivity messages = follow(main, MyMessageActivity.class);
		ListView list = messages.findViewById(R.id.lv_message);
		assertEquals(View.VISIBLE, list.getVisibility());
		// The adapter is a HeaderViewListAdapter, so the number of real messages comes from the
		// wrapped adapter. The getView(1) call that follows reads the message row after one header
		// row.
		assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		assertEquals(day, text(list.getAdapter().getView(1, null, list), R.id.tv_message_time));

		// Tapping the notification is reproduced by building FTMessageActivity from the intent
		// saved in its content PendingIntent.
		FTMessageActivity shown = Robolectric.buildActivity(FTMessageActivity.class,
				shadowOf(n.contentIntent).getSavedIntent()).setup().get();
		ListView notified = shown.findViewById(R.id.lv_messagelist);
		assertEquals(reminder, ((MessageBean) notified.getAdapter().getItem(0)).getAttentionStr());

		// tv_ok opens a confirmation dialog rather than clearing at once. Only btn_yes clears,
		// after which the list hides, the empty view shows, tv_ok itself hides and no MessageBean
		// rows remain in the database.
		click(messages, R.id.tv_ok);
		Dialog clear = ShadowDialog.getLatestDialog();
		assertEquals("确认清空消息吗？", text(clear.getWindow().getDecorView(), R.id.tv_title));
		clear.findViewById(R.id.btn_yes).performClick();
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, messages.findViewById(R.id.rl_no_message).getVisibility());
		assertEquals(View.GONE, messages.findViewById(R.id.tv_ok).getVisibility());
		assertTrue(DbHelper.getDatabase(RuntimeEnvironment.getApplication()).findAll(MessageBean.class).isEmpty());
	}

	@Test
	public void announcementOpensFromTheList() {
		MainActivity main = home("student01");
		openMyGrid(main, 5);
		SystemActivity notices = follow(main, SystemActivity.class);
		ListView list = notices.findViewById(R.id.lv_notice_card);
		waitUntil("announcements", () -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// Clicks position 1 with id 1, the second of the two announcements, whose detail screen
		// must show the maintenance notice's title and date.
		list.performItemClick(null, 1, 1);
		NoticeItemActivity notice = follow(notices, NoticeItemActivity.class);
		assertEquals("系统维护通知", text(notice.getWindow().getDecorView(), R.id.tv_item_title));
		assertEquals("发布时间：2024-03-01", text(notice.getWindow().getDecorView(), R.id.tv_item_time));
		// Squeezed to no width at all, the text still measures and draws, a character a line.
		View content = notice.findViewById(R.id.tv_item_content);
		// The view is measured at an exact width of 1000 and then 0, with unspecified height each
		// time. The zero-width height must be the greater one, and layout plus draw at zero width
		// must not throw.
		content.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		int wide = content.getMeasuredHeight();
		content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		assertTrue(content.getMeasuredHeight() > wide);
		content.layout(0, 0, 0, content.getMeasuredHeight());
		// The bitmap is 1 pixel wide because Bitmap.createBitmap rejects a zero width. Its height
		// is the measured height, which the assertion above proves is above zero.
		content.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, content.getMeasuredHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
	}

	/**
	 * Shared start for both feedback tests: student01's main screen, grid entry 6, then
	 * FeedbackIdeaActivity.
	 */
	private static FeedbackIdeaActivity openFeedback() {
		MainActivity main = home("student01");
		openMyGrid(main, 6);
		return follow(main, FeedbackIdeaActivity.class);
	}

	@Test
	public void feedbackIsSent() {
		FeedbackIdeaActivity feedback = openFeedback();
		type(feedback, R.id.et_feedback, "视频加载有点慢，希望改进");
		type(feedback, R.id.et_feedback_phone, "13800000001");
		assertTrue(feedback.findViewById(R.id.tv_ok).isClickable());
		click(feedback, R.id.tv_ok);
		// The ll_succeed panel turning visible marks the send as done. Only then is the backend's
		// feedback table read, and it must hold one row with the typed content and phone.
		waitUntil("thanks", () -> feedback.findViewById(R.id.ll_succeed).getVisibility() == View.VISIBLE);
		JSONArray sent = JSON.parseArray(Backend.table("feedback"));
		assertEquals(1, sent.size());
		assertEquals("视频加载有点慢，希望改进", sent.getJSONObject(0).getString("content"));
		assertEquals("13800000001", sent.getJSONObject(0).getString("phone"));
	}

	@Test
	public void emptyFeedbackIsNotSent() {
		FeedbackIdeaActivity feedback = openFeedback();
		type(feedback, R.id.et_feedback_phone, "13800000001");
		// Two characters of content leave tv_ok not clickable even with a phone number entered.
		type(feedback, R.id.et_feedback, "太慢");
		assertFalse(feedback.findViewById(R.id.tv_ok).isClickable());
		// Six spaces are typed and tv_ok clicked; the result is the toast, no success panel and
		// nothing in the feedback table, so blank content is refused on submit.
		type(feedback, R.id.et_feedback, "      ");
		click(feedback, R.id.tv_ok);
		waitForToast("请输入反馈内容！");
		assertEquals(View.GONE, feedback.findViewById(R.id.ll_succeed).getVisibility());
		assertTrue(JSON.parseArray(Backend.table("feedback")).isEmpty());
	}
}
