/*
 * Reacts to the tab popup animation of a VideoFragment2. At start it resets both tab headers,
 * shows their underlines, sets the arrow-down icons and fades hideClickView; at the end it hides
 * the popup and, depending on tabPosition, reloads specials behind a loading animation or calls
 * getBottomLayout.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.melnoro.msct.famousteachertitle.util.AnimationHelper;

class TabAnimationListener implements Animation.AnimationListener 
{
    final VideoFragment2 screen;

    TabAnimationListener(VideoFragment2 videofragment2)
    {
        super();
        screen = videofragment2;
    }

    public void onAnimationEnd(Animation animation)
    {
        screen.popupLayout.setVisibility(View.GONE);
        // tabPosition 1 reloads specials for the selected book and 2 calls getBottomLayout; any
        // other value only hides the popup.
        if(screen.tabPosition == 1)
        {
            screen.loadingLayout.setVisibility(View.VISIBLE);
            AnimationHelper.startLoading(screen.activity.getApplicationContext(), screen.loadingAnim);
            screen.reloadSpecials(screen.selectedBook);
        } else
        if(screen.tabPosition == 2)
            screen.getBottomLayout();
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
        // 0xffffff has a zero alpha byte, so this color is fully transparent white rather than
        // opaque white.
        screen.textbookTab.setBackgroundColor(0xffffff);
        screen.subjectTab.setBackgroundColor(0xffffff);
        screen.textbookLine.setVisibility(View.VISIBLE);
        screen.subjectLine.setVisibility(View.VISIBLE);
        screen.textbookText.setCompoundDrawables(screen.subjectIcon, null, screen.arrowDownDrawable, null);
        screen.subjectText.setCompoundDrawables(screen.textbookIcon, null, screen.arrowDownDrawable, null);
        screen.hideClickView.startAnimation(screen.fadeAnim);
    }
}
