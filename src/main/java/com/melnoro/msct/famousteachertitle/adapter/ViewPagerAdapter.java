/*
 * Pages through a fixed list of views, using each View itself as its page object. A page is added
 * to the ViewPager when instantiated and removed when destroyed, so isViewFromObject compares by
 * identity. The update hooks do nothing, and saveState returns null.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	
	/**
	 * Public, so outside code can change the pages; the count is read from this list on each
	 * getCount call.
	 */
	public List<View> views;
	
	
	public ViewPagerAdapter(List<View> views) {
		super();
		this.views = views;
	}
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(views.get(position));
		
	}
	@Override
	public void finishUpdate(View container) {
		
		
	}
	
	@Override
	public int getCount() {

		return views.size();
	}
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(views.get(position), 0);
		// Returns the View itself as the page key, which isViewFromObject then matches by
		// reference.
		return views.get(position);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
		
	}
	@Override
	public Parcelable saveState() {
		
		// Null means no adapter state is kept across saves, so restoreState has nothing to
		// restore.
		return null;
	}
	@Override
	public void startUpdate(View container) {
		
		
	}

}
