/*
 * Advances the wheel's scroller once per message, passes the pixel change to the wheel, and
 * re-posts the same message until the scroller finishes. A finished loop whose message code is 0
 * ends with finishScrolling; any other code calls stopScrolling.
 */
package com.melnoro.msct.famousteachertitle.pickview;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the repeating wheel scrolls.
 */
class WheelScrollHandler extends Handler {
    final WheelView wheelView;

    WheelScrollHandler(WheelView view) {
        wheelView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        wheelView.scroller.computeScrollOffset();
        int currY = wheelView.scroller.getCurrY();
        // Previous minus current position, so moving from 160 to 140 gives 20.
        int delta = wheelView.lastScrollOffset - currY;
        wheelView.lastScrollOffset = currY;
        if (delta != 0) {
            wheelView.doScroll(delta);
        }

        // Within a pixel of the end, stop the scroller so the loop ends.
        if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
            currY = wheelView.scroller.getFinalY();
            wheelView.scroller.forceFinished(true);
        }
        if (!wheelView.scroller.isFinished()) {
            wheelView.handler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            wheelView.finishScrolling();
        } else {
            wheelView.stopScrolling();
        }
    }
}
