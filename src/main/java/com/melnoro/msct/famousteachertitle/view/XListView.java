/*
 * A ListView with a header that grows as the user drags down from the top and a footer that asks a
 * listener for more rows. Each touch move changes the height of the header's inner layout, damped
 * by OFFSET_RADIO; on release, a height beyond mHeaderViewHeight starts a refresh, which holds the
 * header open until stopRefresh. mPullRefreshing and mPullLoading keep a refresh or a load from
 * starting again until stopRefresh or stopLoadMore resets them. setOnScrollListener is overridden
 * so this class sees each scroll event first and then passes it on to the caller's listener.
 */
package com.melnoro.msct.famousteachertitle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more. Dragging the top of the list down past the
 * header height and letting go calls onRefresh. While the footer shows, clicking it,
 * stopping a scroll at the end of the list or dragging up past its end calls onLoadMore. The
 * header is the list's first row, so item positions start at 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * The header grows by the finger's distance divided by this, so 90 px of drag adds 50 px of
	 * header.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListViewListener;
	private AbsListView.OnScrollListener mScrollListener;
	/**
	 * -1 means no gesture is tracked; the next event then becomes the starting point.
	 */
	private float mLastY = -1;

	private LinearLayout mHeaderView;
	private LinearLayout mHeaderContent;
	private TextView mHeaderHintView;
	private int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private LinearLayout mFooterView;
	private LinearLayout mFooterContent;
	private TextView mFooterHintView;
	/**
	 * The caller's wish to have the footer; setPullLoadEnable(true) shows the footer only while
	 * this is true.
	 */
	private boolean mFooterShown = true;
	private boolean mPullLoading = false;
	private boolean mIsFooterReady = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calls super because this class's own setOnScrollListener only stores the listener.
		super.setOnScrollListener(this);
		float density = context.getResources().getDisplayMetrics().density;
		// The pull needed to refresh, 60 dp; at density 3 this is 180 px.
		mHeaderViewHeight = (int) (60 * density);

		// A list row is measured at its full height unless it has a positive one, so the pulled-out
		// height is set on a content layout inside the row.
		mHeaderView = new LinearLayout(context);
		mHeaderContent = new LinearLayout(context);
		mHeaderContent.setOrientation(LinearLayout.VERTICAL);
		mHeaderContent.setGravity(Gravity.CENTER);
		mHeaderHintView = new TextView(context);
		mHeaderHintView.setText("下拉刷新");
		mHeaderContent.addView(mHeaderHintView);
		// Height 0 keeps the header collapsed until a drag opens it.
		mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Added in the constructor, before any adapter, so the header is row 0; passing false
		// keeps it from being selected.
		addHeaderView(mHeaderView, null, false);

		mFooterView = new LinearLayout(context);
		mFooterContent = new LinearLayout(context);
		mFooterContent.setGravity(Gravity.CENTER);
		mFooterContent.setMinimumHeight((int) (48 * density));
		mFooterHintView = new TextView(context);
		mFooterHintView.setText("查看更多");
		mFooterContent.addView(mFooterHintView);
		// Hidden until showFooter or setPullLoadEnable(true), so load-more cannot start at first.
		mFooterContent.setVisibility(View.GONE);
		mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mFooterContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, after the header, so it stays the last row.
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// Collapses a header that was pulled partway open.
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		if (enable) {
			// Clears a pending load, so the next load-more can start.
			mPullLoading = false;
			mFooterHintView.setText("查看更多");
			mFooterContent.setVisibility(mFooterShown ? View.VISIBLE : View.GONE);
		} else {
			mFooterContent.setVisibility(View.GONE);
		}
	}

	public void setFooterVisibility(int visibility) {
		mFooterContent.setVisibility(visibility);
	}

	/**
	 * Hides the footer until showFooter, for instance on the last page. Load-more works only while
	 * the footer is shown.
	 */
	public void hideFooter() {
		mFooterShown = false;
		mFooterContent.setVisibility(View.GONE);
	}

	public void showFooter() {
		mFooterShown = true;
		mFooterContent.setVisibility(View.VISIBLE);
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderHintView.setText("下拉刷新");
		}
		// Collapses the header even when no refresh was running.
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterHintView.setText("查看更多");
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mScrollListener = listener;
	}

	private int getHeaderHeight() {
		// The requested height, not the measured one, so a drag's change is seen at once.
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		// Never below 0: an upward drag that would give -20 leaves the header at 0.
		lp.height = Math.max(height, 0);
		mHeaderContent.setLayoutParams(lp);
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderHintView.setText("正在加载...");
		setHeaderHeight(mHeaderViewHeight);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// No second request while one is pending, and none while the footer is hidden or disabled.
		if (mPullLoading || mFooterContent.getVisibility() != View.VISIBLE) {
			return;
		}
		mPullLoading = true;
		mFooterHintView.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private boolean atEnd() {
		// getAdapter returns the list's adapter with the header and footer rows, so the last
		// position is the footer row.
		return getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A gesture whose DOWN was not seen here starts tracking from its first event.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header changes only at the top of the list, and only when it is already open or
			// the finger moves down, so an open header also shrinks on an upward move. Example:
			// height 40 and deltaY 18 give 40 + 18 / 1.8 = 50.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
				mHeaderHintView.setText(getHeaderHeight() > mHeaderViewHeight ? "松开刷新数据" : "下拉刷新");
				// Keeps the first row in view while the header grows.
				setSelection(0);
				// Returns before super, so the list itself does not scroll during the pull.
				return true;
			}
			if (deltaY < 0 && atEnd()) {
				startLoadMore();
			}
			break;
		default:
			// Reached on UP and CANCEL; the next gesture starts its tracking afresh.
			mLastY = -1;
			// A release beyond the threshold starts a refresh, which sets the header back to
			// exactly mHeaderViewHeight and holds it there.
			if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderViewHeight) {
				startRefresh();
			} else if (!mPullRefreshing) {
				// Any other release collapses the header unless a refresh is holding it open.
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A scroll that comes to rest with the footer row in view starts a load.
		if (scrollState == SCROLL_STATE_IDLE && atEnd()) {
			startLoadMore();
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
