package com.melnoro.msct.famousteachertitle.flying;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;

/**
 * Base fragment whose scroll callbacks do nothing by default. Subclasses override only the ones
 * they need.
 */
public abstract class ScrollFragment extends Fragment implements ScrollListener {
	
	protected ScrollListener scrollListener;

	 /**
     * Fragment被滑动时调用
     * 
     * @param view
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     * @param scrollY
     */
	@Override
	public void onScroll2(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int scrollY) {
		
	}

	 /**
     * Fragment的滑动状态发生改变时调用
     * 
     * @param view
     * @param scrollState
     */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	/**
	 * Stores the listener for subclasses to call. This class never calls it itself.
	 */
	public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
