/*
 * Drives the old teacher page's 题集 tab from the specials menu to the question list. The page loads
 * teacher 2001's specials into its side menu, and picking the only special loads that special's
 * sets into lv_tiji. Tapping a set starts TiZuDetailActivity, whose title is the special's name
 * and whose list holds the set's questions. The steps run in the order a user takes them: wait for
 * the menu, open and pick, switch tab, then pick a set.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.activity.TeacherActivity1;
import com.melnoro.msct.famousteachertitle.activity.TiZuDetailActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.GoodQues;
import com.melnoro.msct.famousteachertitle.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The old teacher page's 题集 tab: a special picked in its menu lists its sets; a set opens in TiZuDetailActivity. */
public class OldQuestionSetListTest extends AppTest {

	@Test
	public void questionSetListsItsQuestionsUnderTheSpecialsName() {
		// The home screen is finished at once, so only the teacher page built below stays running.
		home("student01").finish();
		FamousTeacherInfo teacher = new FamousTeacherInfo();
		teacher.setMid(2001);
		teacher.setTname("王强");
		teacher.setSubject("SX");
		TeacherActivity1 page = Robolectric.buildActivity(TeacherActivity1.class,
				new Intent(RuntimeEnvironment.getApplication(), TeacherActivity1.class)
						.putExtra("famousTeacherInfos", teacher)).setup().get();
		ListView menu = page.findViewById(R.id.lv_menu_specials);
		waitUntil("specials", () -> menu.getAdapter() != null && menu.getAdapter().getCount() == 1);
		// iv_pull opens the specials menu before its only row, position 0, is picked.
		click(page, R.id.iv_pull);
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		// A tap on the 题集 indicator (Robolectric's TabHost keeps no indicator views).
		((TabHost) page.findViewById(R.id.tab_host)).setCurrentTab(0);
		// Idling the main looper runs the work posted by the tab change before the set list is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView sets = page.findViewById(R.id.lv_tiji);
		waitUntil("sets", () -> sets.getAdapter() != null && sets.getAdapter().getCount() == 1);
		// The set list's adapter holds plain strings, so getItem(0) is compared directly with the
		// set's name.
		assertEquals("集合单元测试", sets.getAdapter().getItem(0));
		sets.performItemClick(sets.getChildAt(0), 0, 0);

		TiZuDetailActivity tizu = follow(page, TiZuDetailActivity.class);
		assertEquals("高考冲刺", ((TextView) tizu.findViewById(R.id.tv_title)).getText().toString());
		XListView list = tizu.findViewById(R.id.xlistview_content);
		waitUntil("questions", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		ListAdapter a = list.getAdapter();
		StringBuilder titles = new StringBuilder();
		// The question list mixes other rows with GoodQues rows; only the GoodQues titles are
		// joined, each followed by '|', so two titles are expected even though the adapter holds
		// more than two rows.
		for (int i = 0; i < a.getCount(); i++) {
			if (a.getItem(i) instanceof GoodQues) {
				titles.append(((GoodQues) a.getItem(i)).getTitle()).append('|');
			}
		}
		assertEquals("下列关于集合的说法正确的是|求函数 y=1/x 的定义域|", titles.toString());
	}
}
