/*
 * When the watched layout grows taller, this restores the comment box's hint prompt, but only if
 * the box has a single line that is empty or all whitespace.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.view.CustomRelativeLayout.KeyboardChangeListener;

class KeyboardListener implements KeyboardChangeListener {

    final NewVedioDetailCollectActivity activity;

    KeyboardListener(NewVedioDetailCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardChange(int w, int h, int oldw, int oldh) {
        // 活动界面变化回调
        if (h > oldh) {
            // The trim makes whitespace-only text count as empty, so the hint still shows.
            if (activity.et_vedio_comments.getLineCount() == 1
                    && "".equals(activity.et_vedio_comments.getText().toString().trim()))
                activity.et_vedio_comments.setHint("说些什么吧...");
        }

    }
}
