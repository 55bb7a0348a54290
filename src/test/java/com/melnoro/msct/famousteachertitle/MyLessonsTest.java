/*
 * Covers paid lessons, purchase records and collections reached from the 我的 grid, plus the retry
 * and pull-to-refresh paths of the collection list. Lists are searched through shows and row,
 * which render each adapter position with getView and look for the text anywhere in the row's view
 * tree. waitForRow and clickRow build on row, and MyMoneyTest reuses them. pullDown feeds a
 * synthetic drag to a list. Network failures come from networkDown, networkUp and phoneNetwork,
 * and tv_again reloads once the network is back.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.activity.*;

import java.net.URL;
import java.time.Duration;

import org.junit.Test;

/** Paid lessons, collections and lesson purchase records, from the 我的 tab. */
public class MyLessonsTest extends AppTest {

	/**
	 * Depth-first search of the view tree: true when this view or any descendant is a TextView
	 * containing the text as a substring, so "数列" would also match a row showing "数列入门".
	 */
	static boolean shows(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The list's rows that show the text (header and footer rows included in the count). */
	static int row(ListView list, String text) {
		// Each position is inflated fresh with a null convertView and the first match wins; -1
		// means no row matched.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (shows(list.getAdapter().getView(i, null, list), text)) {
				return i;
			}
		}
		return -1;
	}

	static void waitForRow(ListView list, String text) {
		// The adapter check comes first because row would otherwise fail on a list whose adapter
		// is not yet set.
		waitUntil("row " + text, () -> list.getAdapter() != null && row(list, text) >= 0);
	}

	static void clickRow(ListView list, String text) {
		int i = row(list, text);
		// Passes the freshly built row view, its position and the adapter's id, so the list's
		// OnItemClickListener receives the same arguments as a tap. Callers wait with waitForRow
		// first, since a missing row gives -1 here.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
	}

	@Test
	public void paidLessonsListTheOnesStillValid() {
		MainActivity main = home("teacher01");
		openMyGrid(main, 0);
		PayClassActivity paid = follow(main, PayClassActivity.class);
		ListView list = paid.findViewById(R.id.listview_pay_class);
		waitForRow(list, "数列入门");
		// The list shows 数列入门 but not 古诗词意象, which the purchase records test shows teacher01 has
		// bought, so only still-valid purchases are listed.
		assertEquals(-1, row(list, "古诗词意象"));
		assertEquals("数列专题", text(list.getAdapter().getView(row(list, "数列入门"), null, list), R.id.class_sourcePath));
		clickRow(list, "数列入门");
		MyVedioDetailActivity lesson = follow(paid, MyVedioDetailActivity.class);
		assertEquals("PayClassActivity", lesson.getIntent().getStringExtra("page"));
	}

	@Test
	public void purchaseRecordsShowEveryLessonBought() {
		MainActivity main = home("teacher01");
		openMyGrid(main, 3);
		MyAcount4MoreActivity account = follow(main, MyAcount4MoreActivity.class);
		click(account, R.id.rl_mybuyclass);
		BuyClassRecordActivity records = follow(account, BuyClassRecordActivity.class);
		ListView list = records.findViewById(R.id.lv_mygifttradebuy);
		waitForRow(list, "古诗词意象");
		waitForRow(list, "数列入门");
		// No 重新加载 on screen means both records came from a successful load.
		assertFalse(showsText(records.getWindow().getDecorView(), "重新加载"));
		clickRow(list, "数列入门");
		BuyClassDetailActivity detail = follow(records, BuyClassDetailActivity.class);
		assertEquals("数列入门", text(detail, R.id.tv_class_title));
		assertEquals("支付宝", text(detail, R.id.tv_wayname));
		assertEquals("截止2100-01-01", text(detail, R.id.tv_effectivetime));
		click(detail, R.id.btn_buy_class);
		// Buying again from the detail opens PayVideoActivity, which must also load without
		// offering a retry.
		assertFalse(showsText(follow(detail, PayVideoActivity.class).getWindow().getDecorView(), "重新加载"));
		// The records list from the first load is still used after returning. The coin-paid
		// purchase shows 好题币 as its way and 5好题币 as its total.
		clickRow(list, "古诗词意象");
		BuyClassDetailActivity coins = follow(records, BuyClassDetailActivity.class);
		assertEquals("好题币", text(coins, R.id.tv_wayname));
		assertEquals("5好题币", text(coins, R.id.tv_total_prices));
		// A failed load offers one 重新加载, which loads the records once the network is back.
		networkDown();
		click(account, R.id.rl_mybuyclass);
		BuyClassRecordActivity failed = follow(account, BuyClassRecordActivity.class);
		View screen = failed.getWindow().getDecorView();
		waitUntil("retry", () -> showsText(screen, "重新加载"));
		// countShown must find exactly one 重新加载 on the failed screen.
		assertEquals(1, countShown(screen, "重新加载"));
		networkUp();
		click(failed, R.id.tv_again);
		waitForRow(failed.findViewById(R.id.lv_mygifttradebuy), "数列入门");
		assertFalse(showsText(screen, "重新加载"));
	}

	@Test
	public void collectionsOpenTheVideoAndTheZhiJinPost() {
		MainActivity main = home("teacher01");
		openMyGrid(main, 1);
		MyCollectionActivityReplace collections = follow(main, MyCollectionActivityReplace.class);
		ListView videos = collections.findViewById(R.id.xlistview_content);
		waitForRow(videos, "数列入门");
		clickRow(videos, "数列入门");
		MyVedioDetailActivity lesson = follow(collections, MyVedioDetailActivity.class);
		// Opened from the collection, the lesson screen gets flag 1 as an int extra; 0 is the
		// default read when the extra is absent.
		assertEquals(1, lesson.getIntent().getIntExtra("flag", 0));
		((android.widget.TabHost) collections.findViewById(R.id.tab_host)).setCurrentTab(1);
		// The zhijin fragment is looked up by tag after switching to tab 1. The wait covers both
		// its creation and its view being inflated, since the list lives inside that view.
		waitUntil("zhijin list", () -> collections.getSupportFragmentManager().findFragmentByTag("zhijin") != null
				&& collections.getSupportFragmentManager().findFragmentByTag("zhijin").getView() != null);
		ListView posts = collections.getSupportFragmentManager().findFragmentByTag("zhijin").getView().findViewById(R.id.xlistview_content);
		waitForRow(posts, "如何学好函数");
		clickRow(posts, "如何学好函数");
		NewZhiJinDetailCollectActivity post = follow(collections, NewZhiJinDetailCollectActivity.class);
		assertNotNull(post.getIntent().getSerializableExtra("famousZhiJins"));
	}

	@Test
	public void afterARetryPullingTheCollectionDownShowsALessonCollectedMeanwhile() throws Exception {
		MainActivity main = home("student01");
		// phoneNetwork(false, false) before opening makes the collection's first load fail;
		// phoneNetwork(true, false) then lets tv_again load it.
		phoneNetwork(false, false);
		openMyGrid(main, 1);
		MyCollectionActivityReplace collections = follow(main, MyCollectionActivityReplace.class);
		phoneNetwork(true, false);
		click(collections, R.id.tv_again);
		ListView videos = collections.findViewById(R.id.xlistview_content);
		waitForRow(videos, "议论文写作");
		// A lesson collected on another phone; a few seconds later the list is pulled down from its top.
		new URL("http://api.media.example/service/home/hques/paperId?mid=1001&paperId=4&source=7&type=0&subjectId=SX")
				.openStream().close();
		// Advancing the main looper three seconds keeps the pull from coming too soon after the
		// retry's load. The later test shows that a pull inside that window sends nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		pullDown(videos);
		waitForRow(videos, "高考数学选择题技巧");
	}

	@Test
	public void aRemovedVideoIsOfferedForRemoval() {
		MainActivity main = home("student01");
		openMyGrid(main, 1);
		MyCollectionActivityReplace collections = follow(main, MyCollectionActivityReplace.class);
		ListView videos = collections.findViewById(R.id.xlistview_content);
		waitForRow(videos, "议论文写作");
		clickRow(videos, "议论文写作");
		android.app.Dialog d;
		waitUntil("prompt", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
		d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// Opening a collected video whose resource is gone shows this prompt. btn_yes removes the
		// row from the list and the paperId 8 record from the backend's collections table.
		assertEquals("资源不存在，建议移除！", ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
		d.findViewById(R.id.btn_yes).performClick();
		waitUntil("removed", () -> row(videos, "议论文写作") < 0);
		assertFalse(stubserver.Backend.table("collections").contains("\"paperId\":8"));
	}

	@Test
	public void aLessonUncollectedAfterATooQuickSecondPullLeavesTheCollection() {
		MainActivity main = home("teacher01");
		openMyGrid(main, 1);
		MyCollectionActivityReplace collections = follow(main, MyCollectionActivityReplace.class);
		ListView videos = collections.findViewById(R.id.xlistview_content);
		waitForRow(videos, "数列入门");
		// Pulled down twice within three seconds (the second sends nothing), then the lesson is uncollected from its screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		pullDown(videos);
		waitForToast("更新成功");
		// Row 0 reading 下拉刷新 again shows the header has closed; the immediate second pull is
		// checked the same way.
		waitUntil("header closed", () -> row(videos, "下拉刷新") == 0);
		pullDown(videos);
		waitUntil("header closed", () -> row(videos, "下拉刷新") == 0);
		clickRow(videos, "数列入门");
		MyVedioDetailActivity lesson = follow(collections, MyVedioDetailActivity.class);
		click(lesson, R.id.rl_video_collect);
		waitForToast("取消收藏成功");
		lesson.onBackPressed();
		// The result the lesson screen set on back is handed to the collection screen, which must
		// then drop the uncollected lesson from its list.
		shadowOf(collections).receiveResult(lesson.getIntent(), shadowOf(lesson).getResultCode(), shadowOf(lesson).getResultIntent());
		assertEquals(-1, row(videos, "数列入门"));
	}

	static void pullDown(ListView list) {
		// One ACTION_DOWN at y 0, then twelve ACTION_MOVE events from y 50 to 600 in 50-pixel
		// steps, then ACTION_UP at y 600, all at x 10 with zero down and event times.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		for (int y = 50; y <= 600; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
	}
}
