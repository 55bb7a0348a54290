/*
 * Tracks where the video comment list is scrolled. The values are written to VideoCommentView's
 * static scrollPosition and scrollTop, which every instance shares. While scrolling, only the
 * first visible row index is kept. When the list comes to rest, that index is re-read together
 * with the first child's top offset in pixels.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.AbsListView;

class VideoCommentScrollListener implements AbsListView.OnScrollListener {
    final VideoCommentView commentView;

    VideoCommentScrollListener(VideoCommentView commentView1) {
        commentView = commentView1;
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Updated on every scroll callback, so the value follows the list continuously during a
        // fling.
        commentView.scrollPosition = firstVisibleItem;
        System.gc();
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is AbsListView's idle scroll state, so the pixel offset is taken only once the list
        // has stopped.
        if (scrollState == 0) {
            commentView.scrollPosition = commentView.listView.getFirstVisiblePosition();
            View view1 = commentView.listView.getChildAt(0);
            // With no child views, such as an empty list, the offset falls back to 0.
            if (view1 != null) {
                commentView.scrollTop = view1.getTop();
            } else {
                commentView.scrollTop = 0;
            }
        }
    }
}
