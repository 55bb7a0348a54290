/*
 * Turns touch gestures on a WheelView into scrolling: a drag moves the wheel directly, a fling
 * starts the view's scroller and its message loop, and a new touch halts any motion in progress.
 * It reads and writes the wheel's fields directly, so the wheel's scroller, handler and offsets
 * must exist first.
 */
package com.melnoro.msct.famousteachertitle.pickview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Wheel gestures listener
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    WheelGestureListener(WheelView view) {
        wheelView = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Stop a running scroll and its queued messages; the result reports whether anything was
        // stopped.
        if (wheelView.isScrolling) {
            wheelView.scroller.forceFinished(true);
            wheelView.cancelMessages();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Absolute start position in pixels, for example item 3 with height 50 and offset 10 gives
        // 160; the handler measures later scroller positions against it.
        wheelView.lastScrollOffset = wheelView.currentItem * wheelView.getItemHeight() +
                wheelView.scrollOffset;
        int maxY = wheelView.cyclic ?
                Integer.MAX_VALUE :
                wheelView.adapter.getItemsCount() * wheelView.getItemHeight();
        int minY = wheelView.cyclic ?
                -maxY :
                0;
        wheelView.scroller.fling(0, wheelView.lastScrollOffset,
                0, (int) -velocityY / 2, 0, 0, minY, maxY);
        wheelView.setNextMessage(0);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheelView.startScrolling();
        wheelView.doScroll((int) -distanceY);
        return true;
    }
}
