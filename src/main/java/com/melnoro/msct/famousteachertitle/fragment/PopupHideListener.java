/*
 * Animation listener that hides VideoFragment2's click-catching overlay once its animation ends.
 * VideoFragment2 attaches it to its fade animation. The start and repeat callbacks do nothing.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;
import android.view.animation.Animation;

class PopupHideListener implements Animation.AnimationListener {
    final VideoFragment2 videoFragment;

    PopupHideListener(VideoFragment2 videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also removes the overlay from layout, not just from view.
        videoFragment.hideClickView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
