/*
 * When the video textbook screen's popup window closes, in whatever way, sets the header toggle's
 * background back to the down-arrow image so the arrow matches the closed state.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.widget.PopupWindow;

import com.melnoro.msct.famousteachertitle.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final VedioTextBookActivity activity;

    PopupDismissListener(VedioTextBookActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public void onDismiss()
    {
        activity.iv_mainupordown.setBackgroundResource(R.drawable.circle_arrow_down);
    }
}
