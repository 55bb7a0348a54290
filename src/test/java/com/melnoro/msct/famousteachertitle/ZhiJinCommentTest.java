/*
 * Robolectric tests cover comments on 指津 posts, opened from the classroom and from the collection.
 * They exercise replying to another user, deleting only one's own comment, keeping a comment that
 * failed to send and resending it by long press, the comment counts, and the input length limit.
 * Small helpers type and send a comment, wait for the comment list's adapter, and open one post
 * from a classroom. Each resend or delete is checked both in the list and in the backend comments
 * table.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.MyCollectionActivityReplace;
import com.melnoro.msct.famousteachertitle.activity.NewZhiJinDetailCollectActivity;
import com.melnoro.msct.famousteachertitle.activity.NewZhiJinDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherClassRoomActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** Comments on 指津 posts: replying to a comment, deleting only my own, resending one that failed to send. */
public class ZhiJinCommentTest extends AppTest {

	private static void send(android.app.Activity post, String text) {
		// Text is typed before the send area is clicked, so a reply target chosen earlier applies
		// to it.
		type(post, R.id.et_zhijin_comment, text);
		click(post, R.id.rl_comment_zhijin);
	}

	private static ListView comments(android.app.Activity post) {
		ListView list = post.findViewById(R.id.lv_zhijin_comment);
		// Only the adapter is awaited, not any rows, so callers wait for the rows they need.
		waitUntil("comments", () -> list.getAdapter() != null);
		return list;
	}

	/** 现代诗阅读方法 (李娜's second post), opened from the classroom by its 指津 list. */
	private static NewZhiJinDetailActivity poetryPost(TeacherClassRoomActivity room) {
		// Position 2 is passed as both position and id.
		ZhiJinTest.zhiJinPosts(room).performItemClick(null, 2, 2);
		return follow(room, NewZhiJinDetailActivity.class);
	}

	@Test
	public void theTeacherRepliesToAStudentsCommentAndDeletesOnlyTheReply() {
		MainActivity main = home("lina2002");
		ListView teachers = TeachersTest.findTeachers(main, 0);
		// The teacher with mid 2002 is found by scanning the list, not by a fixed position.
		for (int i = 0; i < teachers.getAdapter().getCount(); i++) {
			Object t = teachers.getAdapter().getItem(i);
			if (t instanceof FamousTeacher && ((FamousTeacher) t).getMid() == 2002) {
				teachers.performItemClick(null, i, 0);
			}
		}
		NewZhiJinDetailActivity post = poetryPost(follow(main, TeacherClassRoomActivity.class));
		ListView list = comments(post);
		waitUntil("student's comment", () -> LessonCommentTest.commentRow(list, "学到了。") != null);
		View student = LessonCommentTest.commentRow(list, "学到了。");
		// On another user's comment the action reads 回复; on one's own it reads 删除.
		assertEquals("回复", LessonTest.textOrNull(student, R.id.tv_comment_deleteOrreply));
		student.findViewById(R.id.tv_comment_deleteOrreply).performClick();
		// Tapping reply puts the target's name into the box's hint.
		assertEquals("回复 张小明：", ((EditText) post.findViewById(R.id.et_zhijin_comment)).getHint().toString());
		// A blank reply is refused with a toast.
		send(post, " ");
		assertEquals("请输入回复内容！", ShadowToast.getTextOfLatestToast());
		send(post, "多读几遍");
		waitForToast("评论成功");
		// The server stores the name inside a font tag with a full-width colon, while the row
		// shows plain text with an ASCII colon, so the checks use different strings.
		assertTrue(Backend.table("comments").contains("\"umid\":2002,\"content\":\"回复 <font color='#A5A5A5'>张小明</font>：多读几遍\""));

		View reply = LessonCommentTest.commentRow(list, "回复 张小明:多读几遍");
		assertEquals("删除", LessonTest.textOrNull(reply, R.id.tv_comment_deleteOrreply));
		reply.findViewById(R.id.tv_comment_deleteOrreply).performClick();
		// PayLessonTest.confirmDialog returns the dialog's message, checked before deletion goes
		// ahead.
		assertEquals("确定删除此条评论？", PayLessonTest.confirmDialog());
		waitForToast("删除成功");
		assertNull(LessonCommentTest.commentRow(list, "回复 张小明:多读几遍"));
		assertFalse(Backend.table("comments").contains("多读几遍"));
		// Only the reply is gone; the comment it answered remains.
		assertTrue(Backend.table("comments").contains("学到了。"));
	}

	@Test
	public void aCommentThatFailsToSendIsKeptAndResent() {
		NewZhiJinDetailActivity post = poetryPost(ZhiJinTest.classroom("student01"));
		ListView list = comments(post);
		waitUntil("loaded", () -> LessonCommentTest.commentRow(list, "学到了。") != null);
		networkDown();
		send(post, "意象是什么");
		waitUntil("kept", () -> LessonCommentTest.commentRow(list, "意象是什么") != null);
		View failed = LessonCommentTest.commentRow(list, "意象是什么");
		// The failed comment stays in the list with its wrong mark shown and never reaches the
		// server.
		assertEquals(View.VISIBLE, failed.findViewById(R.id.loading_black_wrong).getVisibility());
		assertFalse(Backend.table("comments").contains("意象是什么"));
		networkUp();
		// Back online, a long press on the failed row offers to send it again.
		failed.findViewById(R.id.ll_comment).performLongClick();
		assertEquals("您的评论尚未发送。轻按“再试一次”来重新发送此评论", PayLessonTest.confirmDialog());
		waitForToast("评论成功");
		assertTrue(Backend.table("comments").contains("\"parentId\":3,\"umid\":1001,\"content\":\"意象是什么\""));
		// The resent comment sits above the older one, and its mark is hidden as INVISIBLE rather
		// than GONE.
		assertEquals("意象是什么|学到了。", LessonTest.column(list, R.id.tv_comment_content));
		assertEquals(View.INVISIBLE, LessonCommentTest.commentRow(list, "意象是什么").findViewById(R.id.loading_black_wrong).getVisibility());
	}

	@Test
	public void aCommentThatFailedToSendIsNotCountedInThePostList() {
		TeacherClassRoomActivity room = ZhiJinTest.classroom("student01");
		ListView posts = ZhiJinTest.zhiJinPosts(room);
		// The two posts show 0 and 1 comments; the second is opened.
		assertEquals("（0）|（1）", LessonTest.column(posts, R.id.tv_zhijin_pinlun));
		posts.performItemClick(null, 2, 2);
		NewZhiJinDetailActivity post = follow(room, NewZhiJinDetailActivity.class);
		ListView list = comments(post);
		waitUntil("loaded", () -> LessonCommentTest.commentRow(list, "学到了。") != null);
		networkDown();
		send(post, "意象是什么");
		waitUntil("kept", () -> LessonCommentTest.commentRow(list, "意象是什么") != null);
		// Kept unsent, it is counted neither here nor, once back, in the post list.
		assertEquals("1", LessonTest.column(list, R.id.tv_addtitle_video));
		networkUp();
		click(post, R.id.ll_btn_back);
		// The result is handed back by hand, and the list still shows 0 and 1.
		shadowOf(room).receiveResult(post.getIntent(), shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
		assertEquals("（0）|（1）", LessonTest.column(posts, R.id.tv_zhijin_pinlun));
	}

	@Test
	public void aLetterTypedAtTheStartOfAFullCommentIsCutFromItsEnd() {
		NewZhiJinDetailActivity post = poetryPost(ZhiJinTest.classroom("student01"));
		EditText box = post.findViewById(R.id.et_zhijin_comment);
		// The box is filled to 140 characters, the limit named in the toast.
		box.setText("意".repeat(140));
		// A letter typed with the cursor at the start of the full box.
		box.setSelection(0);
		box.getText().insert(0, "b");
		assertEquals("最多输入140个字符", ShadowToast.getTextOfLatestToast());
		// The new letter stays at the start and the last character is cut, so the box keeps 140: b
		// plus 139.
		assertEquals("b" + "意".repeat(139), box.getText().toString());
	}

	@Test
	public void inTheCollectionAFailedReplyIsResentThenDeletedAndAnUnsentCommentIsDropped() throws Exception {
		// A comment from user 1002 is placed on the server first, so the collected post already
		// has one to reply to.
		LessonCommentTest.commentFromAnotherPhone(1002, 2, 1, "定义域怎么理解");
		MainActivity main = home("student01");
		openMyGrid(main, 1);
		MyCollectionActivityReplace collections = follow(main, MyCollectionActivityReplace.class);
		((android.widget.TabHost) collections.findViewById(R.id.tab_host)).setCurrentTab(1);
		waitUntil("zhijin list", () -> collections.getSupportFragmentManager().findFragmentByTag("zhijin") != null
				&& collections.getSupportFragmentManager().findFragmentByTag("zhijin").getView() != null);
		ListView posts = collections.getSupportFragmentManager().findFragmentByTag("zhijin").getView().findViewById(R.id.xlistview_content);
		MyLessonsTest.waitForRow(posts, "如何学好函数");
		MyLessonsTest.clickRow(posts, "如何学好函数");
		NewZhiJinDetailCollectActivity post = follow(collections, NewZhiJinDetailCollectActivity.class);
		ListView list = comments(post);
		waitUntil("other's comment", () -> LessonCommentTest.commentRow(list, "定义域怎么理解") != null);
		LessonCommentTest.commentRow(list, "定义域怎么理解").findViewById(R.id.tv_comment_deleteOrreply).performClick();
		assertEquals("回复 李小红：", ((EditText) post.findViewById(R.id.et_zhijin_comment)).getHint().toString());
		networkDown();
		send(post, "看自变量的范围");
		waitUntil("kept", () -> LessonCommentTest.commentRow(list, "回复 李小红:看自变量的范围") != null);
		send(post, "同问");
		waitUntil("kept", () -> LessonCommentTest.commentRow(list, "同问") != null);
		View unsent = LessonCommentTest.commentRow(list, "同问");
		assertEquals(View.VISIBLE, unsent.findViewById(R.id.loading_black_wrong).getVisibility());
		// Newest first: both unsent comments sit above the other user's comment.
		assertEquals("同问|回复 李小红:看自变量的范围|定义域怎么理解", LessonTest.column(list, R.id.tv_comment_content));
		// Still offline, my unsent comment is only dropped from the list.
		unsent.findViewById(R.id.tv_comment_deleteOrreply).performClick();
		assertEquals("确定删除此条评论？", PayLessonTest.confirmDialog());
		// The unsent comment leaves the list right after confirmation, with no wait.
		assertNull(LessonCommentTest.commentRow(list, "同问"));
		networkUp();
		// Back online, the failed reply is resent by long press and keeps its reply prefix on the
		// server.
		LessonCommentTest.commentRow(list, "回复 李小红:看自变量的范围").findViewById(R.id.ll_comment).performLongClick();
		assertEquals("您的评论尚未发送。轻按“再试一次”来重新发送此评论", PayLessonTest.confirmDialog());
		waitForToast("评论成功");
		assertTrue(Backend.table("comments").contains("\"parentId\":1,\"umid\":1001,\"content\":\"回复 <font color='#A5A5A5'>李小红</font>：看自变量的范围\""));

		View mine = LessonCommentTest.commentRow(list, "回复 李小红:看自变量的范围");
		assertEquals(View.INVISIBLE, mine.findViewById(R.id.loading_black_wrong).getVisibility());
		// The other user's comment still offers only 回复.
		assertEquals("回复", LessonTest.textOrNull(LessonCommentTest.commentRow(list, "定义域怎么理解"), R.id.tv_comment_deleteOrreply));
		mine.findViewById(R.id.tv_comment_deleteOrreply).performClick();
		assertEquals("确定删除此条评论？", PayLessonTest.confirmDialog());
		waitForToast("删除成功");
		assertFalse(Backend.table("comments").contains("看自变量的范围"));
		// After the delete, only the other user's comment remains.
		assertEquals("定义域怎么理解", LessonTest.column(list, R.id.tv_comment_content));
	}
}
