// Stand-in for the TabPageIndicator widget, written from the app's callers: a scrolling row with
// one tab per page of a ViewPager (its page titles); a tap selects the page and the current
// page's tab is shown selected.
package com.viewpage.viewpagellibrary;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicator extends HorizontalScrollView {

	private final LinearLayout tabs;
	private ViewPager pager;
	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			select(position);
		}
	};

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * A pager without an adapter just gives no tabs in this stub, whereas the TabPageIndicator of
	 * ViewPagerIndicator throws IllegalStateException for it.
	 */
	public void setViewPager(ViewPager view) {
		if (pager != null) {
			pager.removeOnPageChangeListener(pageListener);
		}
		pager = view;
		pager.addOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		tabs.removeAllViews();
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		int padding = (int) (getResources().getDisplayMetrics().density * 12);
		for (int i = 0; i < count; i++) {
			final int index = i;
			// Tabs are plain TextViews with a fixed 12dp padding in this stub; the real indicator
			// styles each tab from the theme's tab page indicator style.
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding / 2, padding, padding / 2);
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pager.setCurrentItem(index);
				}
			});
			tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		select(pager == null ? 0 : pager.getCurrentItem());
		requestLayout();
	}

	public void setCurrentItem(int item) {
		pager.setCurrentItem(item);
		select(item);
	}

	private void select(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == position);
		}
		if (position >= 0 && position < tabs.getChildCount()) {
			final View tab = tabs.getChildAt(position);
			post(new Runnable() {
				public void run() {
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}
}
