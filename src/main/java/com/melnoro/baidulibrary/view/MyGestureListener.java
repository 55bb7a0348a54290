/*
 * Maps vertical drags that begin at the edges of the player view to volume and brightness changes.
 * A drag starting in the right fifth changes volume by the vertical distance divided by twice the
 * view height; one starting in the left fifth changes brightness by the distance divided by the
 * height. Upward drags give positive values.
 */
package com.melnoro.baidulibrary.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MyGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private final BaiduPlayerView playerView;

    MyGestureListener(BaiduPlayerView baiduPlayerView)
    {
        this.playerView =baiduPlayerView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {

        float mOldX = e1.getX(), mOldY = e1.getY();
        int y = (int) e2.getY();

        int windowWidth = playerView.getWidth();
        int windowHeight = playerView.getHeight();
        if (mOldX > windowWidth * 4.0 / 5)
        {
            // Example: with a height of 1000, a finger 200 px above its down point gives 0.1 for
            // volume.
            playerView.onVolumeSlide((mOldY - y) / (windowHeight * 2));
            playerView.isMdiaControlerShow = true;
        }
        else if (mOldX < windowWidth / 5.0)
        {
            playerView.onBrightnessSlide((mOldY - y) / windowHeight);
            playerView.isMdiaControlerShow = true;
        }
        return super.onScroll(e1,e2,distanceX,distanceY);
    }
}
