/*
 * A ViewGroup that stacks the adapter's pages top to bottom, each as large as the pager, and moves
 * between them by scrolling its own content vertically. setAdapter asks the adapter for every page
 * at once and keeps the returned objects in items, whose index is the page number. onLayout finds
 * each child's page through isViewFromObject and places it that many pager heights down. A drag
 * scrolls by the finger's distance, clamped between the first and last page, and the end of the
 * gesture snaps to the nearest page through setCurrentItem.
 */
package com.melnoro.msct.famousteachertitle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.melnoro.msct.famousteachertitle.adapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages stacked vertically, each as large as the pager. All pages are made when the adapter is
 * set; dragging up or down moves between them and stops on the nearest one.
 */
public class VerticalViewPager extends ViewGroup {
	private PagerAdapter adapter;
	private final List<Object> items = new ArrayList<Object>();
	private int currentItem;
	private float lastY;
	private float downY;
	private final int touchSlop;

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(PagerAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.startUpdate(this);
			// Each page the old adapter made is handed back to it, by index, before the list is
			// cleared.
			for (int i = 0; i < items.size(); i++) {
				this.adapter.destroyItem(this, i, items.get(i));
			}
			this.adapter.finishUpdate(this);
		}
		items.clear();
		this.adapter = adapter;
		currentItem = 0;
		if (adapter != null) {
			adapter.startUpdate(this);
			for (int i = 0; i < adapter.getCount(); i++) {
				items.add(adapter.instantiateItem(this, i));
			}
			adapter.finishUpdate(this);
		}
		requestLayout();
		scrollTo(0, 0);
	}

	public void setCurrentItem(int item) {
		// Clamps to the page range; with no pages, min gives -1 and max then gives 0, so
		// currentItem is 0.
		currentItem = Math.max(0, Math.min(item, items.size() - 1));
		scrollTo(0, currentItem * getHeight());
	}

	private int pageOf(View child) {
		for (int i = 0; i < items.size(); i++) {
			if (adapter.isViewFromObject(child, items.get(i))) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// A child that matches no page (-1) is placed at page 0.
			int top = Math.max(pageOf(child), 0) * height;
			child.layout(0, top, width, top + height);
		}
		// The scroll is set again after each layout, so a new height keeps the current page in
		// view.
		scrollTo(0, currentItem * height);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The gesture is taken from a child only after the finger has moved more than the
			// touch slop from where it went down.
			return Math.abs(ev.getY() - downY) > touchSlop;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// The highest scroll puts the last page in view: 3 pages of 800 px allow 0 to 1600.
			int max = Math.max(items.size() - 1, 0) * getHeight();
			// The content moves opposite to the finger: dragging up 50 px adds 50 to the scroll.
			int y = getScrollY() + (int) (lastY - ev.getY());
			scrollTo(0, Math.max(0, Math.min(y, max)));
			lastY = ev.getY();
			return true;
		default:
			if (getHeight() > 0) {
				// Reached on UP and CANCEL and snaps to the nearest page: a scroll of 1000 with a
				// height of 800 gives round(1.25) = 1, so the scroll becomes 800.
				setCurrentItem(Math.round(getScrollY() / (float) getHeight()));
			}
			return true;
		}
	}
}
