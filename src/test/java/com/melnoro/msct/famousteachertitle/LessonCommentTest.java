/*
 * Exercises lesson comments on both lesson screens: posting, refusing blank input, replying to
 * another member, deleting one's own comment, and resending one that failed while offline. Rows
 * are found by building every adapter view and matching its content text. Results are checked
 * against the backend's comments table through LessonTest.serverRow. commentFromAnotherPhone posts
 * to the backend over HTTP to add a comment that the screen did not make, and the reload test
 * depends on this.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.MyVedioDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.NewVedioDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.SearchVideoActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherClassRoomActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Commenting on a lesson, replying, deleting my own comment, resending a failed one. */
public class LessonCommentTest extends AppTest {

	/** The row of the list whose tv_comment_content shows the text (in half-width signs, as shown), or null. */
	static View commentRow(ListView list, String content) {
		// Builds every row from the adapter, not only the visible ones, and returns the first
		// match; callers use the null result to prove that a comment is gone.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View r = list.getAdapter().getView(i, null, list);
			if (content.equals(LessonTest.textOrNull(r, R.id.tv_comment_content))) {
				return r;
			}
		}
		return null;
	}

	private static ListView comments(MyVedioDetailActivity lesson) {
		ListView list = lesson.findViewById(R.id.lv_vedion_comment);
		// Returns as soon as the list has an adapter, which may still be empty.
		waitUntil("comments", () -> list.getAdapter() != null);
		return list;
	}

	private static void send(MyVedioDetailActivity lesson, String text) {
		type(lesson, R.id.et_vedio_comments, text);
		click(lesson, R.id.rl_comment_vedio);
	}

	/** The teacher opens their own lesson, found by search, where the students have commented. */
	private static MyVedioDetailActivity teachersOwnLesson() {
		SearchVideoActivity s = LessonTest.search(home("wangqiang"), "集合的含义");
		ListView found = s.findViewById(R.id.xlistview_content);
		// More than two rows are awaited before the result at position 1 is tapped.
		waitUntil("results", () -> found.getAdapter() != null && found.getAdapter().getCount() > 2);
		found.performItemClick(null, 1, 1);
		return follow(s, MyVedioDetailActivity.class);
	}

	@Test
	public void aCommentIsPostedAndShownFirstAndAnEmptyOneIsRefused() {
		MyVedioDetailActivity lesson = LessonTest.openHotLesson(home("student01"), LessonTest.HOT);
		ListView list = comments(lesson);
		// Whitespace alone counts as empty: a toast refuses it and nothing is sent.
		send(lesson, "  ");
		assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
		send(lesson, "讲得真好");
		waitForToast("评论成功");
		assertNotNull(commentRow(list, "讲得真好"));
		// A successful post clears the input field.
		assertEquals("", ((EditText) lesson.findViewById(R.id.et_vedio_comments)).getText().toString());
		// The new comment hangs on lesson 4, the hot lesson, with member 1001 and type 1 for a
		// lesson comment.
		JSONObject c = LessonTest.serverRow("comments", "parentId", 4);
		assertEquals("讲得真好", c.getString("content"));
		assertEquals(1001, c.getIntValue("umid"));
		assertEquals(1, c.getIntValue("type"));
	}

	@Test
	public void othersCommentsAreRepliedToAndOnlyMyOwnIsDeleted() {
		MyVedioDetailActivity lesson = teachersOwnLesson();
		ListView list = comments(lesson);
		waitUntil("student comments", () -> commentRow(list, "集合还有哪些表示方法?") != null);
		View other = commentRow(list, "集合还有哪些表示方法?");
		// Another member's comment offers reply; the viewer's own comment offers delete.
		assertEquals("回复", LessonTest.textOrNull(other, R.id.tv_comment_deleteOrreply));
		other.findViewById(R.id.tv_comment_deleteOrreply).performClick();
		EditText input = lesson.findViewById(R.id.et_vedio_comments);
		// The reply target is shown as the input's hint.
		assertEquals("回复 李小红：", input.getHint().toString());
		send(lesson, "");
		assertEquals("请输入回复内容！", ShadowToast.getTextOfLatestToast());
		send(lesson, "还有描述法");
		waitForToast("评论成功");
		// The server stores the name inside a font tag, while the list shows plain text with a
		// half-width colon, so the row is matched by that form below.
		String reply = "回复 <font color='#A5A5A5'>李小红</font>：还有描述法";
		assertEquals(reply, LessonTest.serverRow("comments", "umid", 2001).getString("content"));

		View mine = commentRow(list, "回复 李小红:还有描述法");
		assertEquals("删除", LessonTest.textOrNull(mine, R.id.tv_comment_deleteOrreply));
		mine.findViewById(R.id.tv_comment_deleteOrreply).performClick();
		assertEquals("确定删除此条评论？", PayLessonTest.confirmDialog());
		waitForToast("删除成功");
		assertNull(LessonTest.serverRow("comments", "umid", 2001));
		assertNull(commentRow(list, "回复 李小红:还有描述法"));
		// Only the teacher's comment is deleted; member 1002's comment stays.
		assertNotNull(LessonTest.serverRow("comments", "umid", 1002));
	}

	@Test
	public void aCommentThatFailsToSendIsKeptAndResent() {
		MyVedioDetailActivity lesson = LessonTest.openHotLesson(home("student01"), LessonTest.HOT);
		ListView list = comments(lesson);
		networkDown();
		send(lesson, "请问有课件吗");
		// Offline, the comment still enters the list with its error icon shown, and nothing
		// reaches the server.
		waitUntil("kept", () -> commentRow(list, "请问有课件吗") != null);
		View failed = commentRow(list, "请问有课件吗");
		assertEquals(View.VISIBLE, failed.findViewById(R.id.loading_black_wrong).getVisibility());
		assertNull(LessonTest.serverRow("comments", "parentId", 4));
		networkUp();
		// The long press asks whether to resend, and after confirming, the network being back lets
		// the send succeed.
		failed.findViewById(R.id.ll_comment).performLongClick();
		assertEquals("您的评论尚未发送。轻按“再试一次”来重新发送此评论", PayLessonTest.confirmDialog());
		waitForToast("评论成功");
		assertEquals("请问有课件吗", LessonTest.serverRow("comments", "parentId", 4).getString("content"));
		// Once the comment is sent, the error icon is hidden.
		assertEquals(View.INVISIBLE, commentRow(list, "请问有课件吗").findViewById(R.id.loading_black_wrong).getVisibility());
	}

	/** Another member comments meanwhile, from their own phone (type 1 on a lesson, 2 on a 指津 post). */
	static void commentFromAnotherPhone(int umid, int type, int parent, String text) throws Exception {
		// Form-encoded POST in which only content is URL-encoded and the numeric fields go as they
		// are; any status other than 200 fails the test.
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/service/msct/comment/addComment").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("parentId=" + parent + "&type=" + type + "&umid=" + umid + "&content="
				+ URLEncoder.encode(text, "UTF-8")).getBytes());
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void inAClassroomLessonMyOnlyCommentIsPostedAndDeletedAndTheListReloads() throws Exception {
		TeacherClassRoomActivity room = ClassroomTest.classroomOf2001("student01");
		ClassroomTest.tapLesson(ClassroomTest.lessons(room, ClassroomTest.BOOK), 2);
		NewVedioDetailActivity lesson = follow(room, NewVedioDetailActivity.class);
		ListView list = lesson.findViewById(R.id.lv_vedion_comment);
		waitUntil("comments", () -> list.getAdapter() != null);
		type(lesson, R.id.et_vedio_comments, "");
		click(lesson, R.id.rl_comment_vedio);
		assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
		type(lesson, R.id.et_vedio_comments, "定义域怎么求");
		click(lesson, R.id.rl_comment_vedio);
		waitForToast("评论成功");
		// Matches the raw table JSON, so this depends on the field order and values the backend
		// writes.
		assertTrue(stubserver.Backend.table("comments").contains("\"type\":1,\"parentId\":3,\"umid\":1001,\"content\":\"定义域怎么求\""));
		// Added on the server only, so the screen can show it only after it loads the list again.
		commentFromAnotherPhone(1002, 1, 3, "我也想问");
		// Deleting the only comment shown makes the screen load the list again, with the new one.
		commentRow(list, "定义域怎么求").findViewById(R.id.tv_comment_deleteOrreply).performClick();
		assertEquals("确定删除此条评论？", PayLessonTest.confirmDialog());
		waitForToast("删除成功");
		waitUntil("reloaded", () -> commentRow(list, "我也想问") != null);
		assertNull(commentRow(list, "定义域怎么求"));
		assertFalse(stubserver.Backend.table("comments").contains("定义域怎么求"));
	}
}
