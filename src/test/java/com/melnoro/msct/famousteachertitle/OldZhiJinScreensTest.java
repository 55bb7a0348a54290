/*
 * Starts three comment-bearing detail screens and three ActivityGroup hosts directly from an
 * Intent that carries the extras their code reads, then checks what each shows. Each test first
 * calls home("student01") and finishes that screen, so only the screen under test stays open.
 * texts and collect flatten every row of a ListView's adapter into plain strings, so a check can
 * look for a title, name or comment without knowing the row layout. allowChildActivities has to
 * run before any ActivityGroup host starts, because those hosts start child activities.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.activity.AttentionTeacherActivityPro;
import com.melnoro.msct.famousteachertitle.activity.ExpandDetailActivityPro;
import com.melnoro.msct.famousteachertitle.activity.NewVedioDetailCollectActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherQuestionsDetailActivityPro;
import com.melnoro.msct.famousteachertitle.activity.ZhiJinDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.ZhiJinDetailCollectActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The old 指津 and collected-video details, which nothing starts: started by intent with the extras
 * their code reads, each shows the post and loads its comments from the stand-in.
 */
public class OldZhiJinScreensTest extends AppTest {

	/**
	 * setClass fills in the component on the caller's own Intent. setup() then runs create, start,
	 * resume and visible, so any requests made in onCreate are already under way when the activity
	 * is returned.
	 */
	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** Every text the list's rows show. */
	private static List<String> texts(ListView list) {
		// A list with no adapter yet gives an empty result, so a waitUntil predicate built on it
		// returns false instead of throwing while the data is still loading.
		List<String> out = new ArrayList<>();
		ListAdapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			// Passing a null convertView makes the adapter build a fresh row each time, so rows
			// already on screen are never reused or changed.
			collect(a.getView(i, null, list), out);
		}
		return out;
	}

	/**
	 * Walks the row depth-first. Every TextView, including its Button and EditText subclasses,
	 * adds its text and ends the branch; other ViewGroups are searched child by child; any other
	 * leaf, such as an ImageView, adds nothing.
	 */
	private static void collect(View v, List<String> out) {
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/**
	 * A device's system context answers whether an intent is for the SDK sandbox; Robolectric has no
	 * system context until asked and its package manager does not answer that, so child activities
	 * (LocalActivityManager) start only with the sandbox check off.
	 */
	private static void allowChildActivities() throws Exception {
		// ActivityThread is a hidden class, so it is reached by reflection. Calling
		// getSystemContext makes Robolectric create the system context, which the sandbox check
		// needs.
		Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
		thread.getClass().getMethod("getSystemContext").invoke(thread);
		// A FakeFeatureFlagsImpl with the sandbox-activity flag off is written into the static
		// FEATURE_FLAGS field. Nothing here restores the old value, so the change stays for the
		// rest of the process.
		com.android.sdksandbox.flags.FakeFeatureFlagsImpl flags = new com.android.sdksandbox.flags.FakeFeatureFlagsImpl();
		flags.setFlag(com.android.sdksandbox.flags.Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		java.lang.reflect.Field f = com.android.sdksandbox.flags.Flags.class.getDeclaredField("FEATURE_FLAGS");
		f.setAccessible(true);
		f.set(null, flags);
	}

	@Test
	public void oldDetailsShowThePostAndItsComments() {
		home("student01").finish();
		FamousZhiJin post = new FamousZhiJin();
		post.setDisabuseId(3);
		post.setMid(2002);
		post.setSubject("YW");
		post.setTitle("现代诗阅读方法");
		post.setContent("抓意象，品语言，悟情感。");
		FamousTeacherInfo teacher = new FamousTeacherInfo();
		teacher.setMid(2002);
		teacher.setSubject("YW");
		teacher.setIsAttention(1);

		// This detail screen gets both the post and the teacher extras; the collected-post screen
		// below gets only the post.
		ZhiJinDetailActivity detail = start(ZhiJinDetailActivity.class,
				new Intent().putExtra("famousZhiJins", post).putExtra("famousTeacherInfo", teacher));
		ListView list = detail.findViewById(R.id.lv_zhijin_comment);
		// Waiting for a comment text first means the list has loaded, so the title check after it
		// runs on filled rows.
		waitUntil("comments", () -> texts(list).contains("学到了。"));
		assertTrue(texts(list).contains("现代诗阅读方法"));
		// 收藏, then a moment later 取消收藏, each answered as this screen reads it.
		detail.findViewById(R.id.tv_ok).performClick();
		waitForToast("收藏成功！");
		// Advancing the main looper clock by one second runs the tasks the first tap posted before
		// the second tap is made.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		detail.findViewById(R.id.tv_ok).performClick();
		waitForToast("取消收藏成功！");

		// The same post object is passed again, so this screen asks for the same comments as the
		// detail above.
		ZhiJinDetailCollectActivity collected = start(ZhiJinDetailCollectActivity.class,
				new Intent().putExtra("famousZhiJins", post));
		ListView collectedList = collected.findViewById(R.id.lv_zhijin_comment);
		waitUntil("collected comments", () -> texts(collectedList).contains("学到了。"));

		FamousVideo video = new FamousVideo();
		video.setVedio_id(1);
		video.setMid(2001);
		video.setTitle("集合的含义与表示");
		video.setVedio_path("/upload/video/1.mp4");
		// The video goes in under the key "video"; the screen reads its title, id and path from
		// that object.
		NewVedioDetailCollectActivity player = start(NewVedioDetailCollectActivity.class, new Intent().putExtra("video", video));
		ListView videoComments = player.findViewById(R.id.lv_vedion_comment);
		waitUntil("video comments", () -> texts(videoComments).contains("李小红"));
		// The video's comment rows show a commenter's name and an attached file name, and both are
		// searched in the same flattened texts.
		assertTrue(texts(videoComments).contains("集合练习.pdf"));
	}

	@Test
	public void theCollectedPostsLoadingDialogClosesOnceItHasLoaded() {
		home("student01").finish();
		FamousZhiJin post = new FamousZhiJin();
		post.setDisabuseId(3);
		post.setMid(2002);
		post.setSubject("YW");
		ZhiJinDetailCollectActivity collected = start(ZhiJinDetailCollectActivity.class,
				new Intent().putExtra("famousZhiJins", post));
		ListView list = collected.findViewById(R.id.lv_zhijin_comment);
		waitUntil("comments", () -> texts(list).contains("学到了。"));
		// The latest dialog at this point is the loading dialog this screen opened, and it has to
		// close once the comments have arrived.
		waitUntil("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
		// The other detail, opened from the collection, asks for the follow state under a dialog of its own.
		start(ZhiJinDetailActivity.class, new Intent().putExtra("famousZhiJins", post).putExtra("isCollect", true));
		// isCollect is set and no teacher extra is passed, so this detail loads the follow state
		// itself; the newest dialog is now that screen's own.
		waitUntil("the detail's loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void proHostsEmbedTheTeacherHeader() throws Exception {
		home("student01").finish();
		// This has to run before the loop, because each host starts TeacherDetailActivity as a
		// child activity.
		allowChildActivities();
		FamousTeacherInfo teacher = new FamousTeacherInfo();
		teacher.setMid(2002);
		teacher.setTname("李老师");
		for (Class<? extends ActivityGroup> host : List.of(TeacherQuestionsDetailActivityPro.class,
				ExpandDetailActivityPro.class, AttentionTeacherActivityPro.class)) {
			ActivityGroup pro = start(host, new Intent().putExtra("famousTeacherInfo", teacher));
			// Each host registers its header under the id "TeacherDetailActivity" in its
			// LocalActivityManager. The header reads the teacher's name from the same
			// famousTeacherInfo extra that the host received.
			TeacherDetailActivity header = (TeacherDetailActivity) pro.getLocalActivityManager().getActivity("TeacherDetailActivity");
			assertEquals("李老师", ((TextView) header.findViewById(R.id.tv_teacher_name)).getText().toString());
		}
	}
}
