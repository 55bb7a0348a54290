/*
 * Background restart used by stopPlayBack: it stops the player, clears the saved resume position
 * and waits 350 ms off the main thread. It then posts UI_VIDEO_START (12), so start() reloads the
 * source on the main thread. Nothing happens if destroy has already cleared mVV.
 */
package com.melnoro.baidulibrary.view;

class MThread extends Thread
{
    private final BaiduPlayerView playerView;

    MThread(BaiduPlayerView baiduPlayerView)
    {
        this.playerView = baiduPlayerView;
    }

    public void run()
    {
        if (this.playerView.mVV!=null)
        {
            this.playerView.mVV.stopPlayback();
            this.playerView.mLastPos = 0;
            try
            {
                Thread.sleep(350);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            // 重新开始播放
            this.playerView.mUIHandler.sendEmptyMessage(12);
        }
    }
}
