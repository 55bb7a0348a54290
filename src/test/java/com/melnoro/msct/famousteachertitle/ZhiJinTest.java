/*
 * Drives the 指津 screens through Robolectric against the stub backend and checks the app's views,
 * its toasts and the rows stored in the backend's tables. The static helpers form one path:
 * classroom opens a followed teacher's classroom from a user's home screen, zhiJinPosts switches
 * that classroom to its post list, and comments waits for an opened post's comment list. The tests
 * chain these helpers, then open, comment on or publish posts. Where a child screen finishes, the
 * test hands its result back to the classroom by hand and checks the reloaded list.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.NewZhiJinDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.PublishZhiJinActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherClassRoomActivity;
import com.melnoro.msct.famousteachertitle.fragment.ZhiJinFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 指津 posts in a teacher's classroom: reading them, publishing one, commenting on one. */
public class ZhiJinTest extends AppTest {

	/** Opens the first followed teacher's classroom and switches it to 指津 with the title menu. */
	static ListView zhiJinPosts(TeacherClassRoomActivity room) {
		click(room, R.id.ll_title);
		// The title click shows a popup menu; the latest popup window is that menu, and its item
		// at position 1 selects the 指津 list.
		ListView items = shadowOf(room.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popuWindow);
		items.performItemClick(null, 1, 1);
		// Runs the main looper's pending work so that the fragment switch started by the item
		// click is applied before the fragments are searched.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView list = null;
		for (android.support.v4.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
			if (f instanceof ZhiJinFragment) {
				list = f.getView().findViewById(R.id.xlistview_content);
			}
		}
		// Copied into a local that is never reassigned so the wait's lambda can read it.
		ListView posts = list;
		// Positions in this list include a leading row: position 2 is the second post, as the
		// first test shows by opening 现代诗阅读方法, the second listed title.
		waitUntil("posts", () -> posts.getAdapter() != null && posts.getAdapter().getCount() > 2);
		return posts;
	}

	static TeacherClassRoomActivity classroom(String user) {
		android.support.v4.app.FragmentActivity main = home(user);
		ListView teachers = main.findViewById(R.id.lv_myattention);
		// Waits for more than one row so that position 1 exists before it is clicked.
		waitUntil("followed teachers", () -> teachers.getAdapter() != null && teachers.getAdapter().getCount() > 1);
		teachers.performItemClick(null, 1, 0);
		return follow(main, TeacherClassRoomActivity.class);
	}

	private static ListView comments(NewZhiJinDetailActivity post) {
		ListView list = post.findViewById(R.id.lv_zhijin_comment);
		// Waits only for an adapter, not for rows, so callers that expect rows read or wait on
		// them themselves.
		waitUntil("comments", () -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void aTeachersPostsAreListedNewestFirstAndOpenWithTheirComments() {
		TeacherClassRoomActivity room = classroom("student01");
		ListView posts = zhiJinPosts(room);
		assertEquals("高考作文审题|现代诗阅读方法", LessonTest.column(posts, R.id.tv_zhijin_title));
		posts.performItemClick(null, 2, 2);
		NewZhiJinDetailActivity post = follow(room, NewZhiJinDetailActivity.class);
		ListView list = comments(post);
		assertEquals("现代诗阅读方法", LessonTest.column(list, R.id.tv_zhijin_title));
		assertEquals("学到了。", LessonTest.column(list, R.id.tv_comment_content));
	}

	@Test
	public void aCommentShowsInThePostAndWhenItIsOpenedAgain() {
		TeacherClassRoomActivity room = classroom("student01");
		ListView posts = zhiJinPosts(room);
		posts.performItemClick(null, 2, 2);
		NewZhiJinDetailActivity post = follow(room, NewZhiJinDetailActivity.class);
		ListView list = comments(post);
		// An empty comment must be refused with a toast before anything is sent.
		type(post, R.id.et_zhijin_comment, "");
		click(post, R.id.rl_comment_zhijin);
		assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
		type(post, R.id.et_zhijin_comment, "意象怎么找");
		click(post, R.id.rl_comment_zhijin);
		waitForToast("评论成功");
		assertEquals("意象怎么找|学到了。", LessonTest.column(list, R.id.tv_comment_content));
		// The stored row ties the comment to post 3 and to the commenting user's mid, 1001.
		assertTrue(stubserver.Backend.table("comments").contains("\"parentId\":3,\"umid\":1001,\"content\":\"意象怎么找\""));
		click(post, R.id.ll_btn_back);
		// Robolectric does not deliver the finished detail screen's result on its own, so it is
		// passed to the classroom explicitly.
		shadowOf(room).receiveResult(post.getIntent(), shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
		posts.performItemClick(null, 2, 2);
		ListView again = comments(follow(room, NewZhiJinDetailActivity.class));
		// The reopened post loads its comments afresh, newest first, so the wait lasts until the
		// new comment leads the list.
		waitUntil("reloaded", () -> LessonTest.column(again, R.id.tv_comment_content).equals("意象怎么找|学到了。"));
	}

	@Test
	public void aTeacherPublishesAPostInTheirOwnClassroomAndItIsListedFirst() {
		MainActivity main = home("wangqiang");
		TeachersTest.findTeachers(main, 1).performItemClick(null, 1, 0);
		TeacherClassRoomActivity room = follow(main, TeacherClassRoomActivity.class);
		ListView posts = zhiJinPosts(room);
		assertTrue(room.findViewById(R.id.ll_publish_zhijin).isShown());
		click(room, R.id.ll_publish_zhijin);
		PublishZhiJinActivity publish = follow(room, PublishZhiJinActivity.class);
		type(publish, R.id.et_publishzhijin_content, "先画数轴");
		click(publish, R.id.tv_ok);
		// With content but no title, publishing is refused with this toast.
		assertEquals("请输入指津标题", ShadowToast.getTextOfLatestToast());
		type(publish, R.id.et_publishzhijin_title, "集合的运算");
		type(publish, R.id.et_publishzhijin_content, "先画数轴\n再取交集");
		click(publish, R.id.tv_ok);
		waitForToast("发布成功");
		assertTrue(publish.isFinishing());
		// The line break typed in the content is stored as <br/>.
		assertTrue(stubserver.Backend.table("zhijin").contains("\"title\":\"集合的运算\",\"content\":\"先画数轴<br/>再取交集\""));
		// Hands the publish screen's result to the classroom, after which the list shows the new
		// post ahead of the two older ones.
		shadowOf(room).receiveResult(publish.getIntent(), shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
		assertEquals("集合的运算|集合题的常见错误|如何学好函数", LessonTest.column(posts, R.id.tv_zhijin_title));
	}

	@Test
	public void anotherTeachersClassroomOffersNoPublishButton() {
		MainActivity main = home("teacher01");
		click(main, R.id.ll_bottom_findteacher);
		TeachersTest.shownTeachers(main).performItemClick(null, 1, 0);
		TeacherClassRoomActivity room = follow(main, TeacherClassRoomActivity.class);
		zhiJinPosts(room);
		assertFalse(room.findViewById(R.id.ll_publish_zhijin).isShown());
		// Checks that no reload prompt is shown anywhere in the classroom's window.
		assertFalse(showsText(room.getWindow().getDecorView(), "重新加载"));
	}

	// A post's 500x200 picture on a 1080 px wide phone is drawn at 6/10; HtmlImageLoader fixes its image size by the screen when first loaded, so it loads afresh in a sandbox of its own.
	@Test
	@Config(qualifiers = "w1080dp-h1920dp", instrumentedPackages = "com.melnoro.msct.famousteachertitle.util.HtmlImageLoader")
	public void aPictureWiderThan400PxInAPostIsDrawnShrunk() {
		MainActivity main = home("wangqiang");
		TeachersTest.findTeachers(main, 1).performItemClick(null, 1, 0);
		ListView posts = zhiJinPosts(follow(main, TeacherClassRoomActivity.class));
		// Builds a fresh row for position 2, the second post, instead of reading one of the list's
		// visible children.
		android.view.View row = posts.getAdapter().getView(2, null, posts);
		assertEquals("如何学好函数", text(row, R.id.tv_zhijin_title));
		TextView content = row.findViewById(R.id.tv_zhijin_content);
		// A one-element array lets the lambda store the span it finds, because a plain local it
		// assigns would not compile.
		ImageSpan[] picture = new ImageSpan[1];
		waitUntil("picture", () -> (picture[0] = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class)[0])
				.getDrawable().getIntrinsicWidth() == 500);
		// The width of 300 is 6/10 of the picture's intrinsic 500 px width.
		assertEquals(300, picture[0].getDrawable().getBounds().width());
	}
}
