/*
 * Applies the expanded styling for VideoFragment2's popup tabs: what 1 is the subject tab and what
 * 2 is the textbook tab, and any other code is ignored. Each case sets isTabExpanded, recolors its
 * bar, hides its underline, shows the selected icon with an up arrow and shows only the matching
 * grid.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VideoTabHandler extends Handler {
    final VideoFragment2 videoFragment;

    VideoTabHandler(VideoFragment2 videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                videoFragment.isTabExpanded = true;
                // Both cases use this same colour value, replacing the white that
                // onSubjectTabSelected and onTextbookTabSelected set on collapse.
                videoFragment.subjectTab.setBackgroundColor(-986896);
                videoFragment.subjectLine.setVisibility(View.INVISIBLE);
                videoFragment.subjectText.setCompoundDrawables(videoFragment.textbookIconSelected, null, videoFragment.arrowUpDrawable, null);
                // The other grid is hidden so the shared popup shows only one grid at a time.
                videoFragment.textbookGrid.setVisibility(View.GONE);
                videoFragment.subjectGrid.setVisibility(View.VISIBLE);
                break;
            case 2:
                videoFragment.isTabExpanded = true;
                videoFragment.textbookTab.setBackgroundColor(-986896);
                videoFragment.textbookLine.setVisibility(View.INVISIBLE);
                videoFragment.textbookText.setCompoundDrawables(videoFragment.subjectIconSelected, null, videoFragment.arrowUpDrawable, null);
                videoFragment.textbookGrid.setVisibility(View.VISIBLE);
                videoFragment.subjectGrid.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
