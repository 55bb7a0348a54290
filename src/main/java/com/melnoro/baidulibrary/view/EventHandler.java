/*
 * Runs on the player view's background HandlerThread and handles EVENT_PLAY (0): it hands the
 * view's current path to the BVideoView and, if the player is not already playing, starts it. It
 * then reports countPlayTime once per cycle, shows the loading spinner and restores a saved
 * position. Every other view change is posted to mUIHandler by numeric code, so these literals
 * must stay in step with the UI constants in BaiduPlayerView. It reads and writes view fields such
 * as isPlaying, isError and mLastPos directly from this thread.
 */
package com.melnoro.baidulibrary.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

@SuppressLint("HandlerLeak")
class EventHandler extends Handler
{
    private final BaiduPlayerView playerView;

    @SuppressLint("HandlerLeak")
    public EventHandler(BaiduPlayerView baiduPlayerView, Looper looper)
    {
        super(looper);
        this.playerView = baiduPlayerView;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                {
                    // 根据当前路径播放资源
                    playerView.mVV.setVideoPath(playerView.mVideoSource);
                    // 不显示缓冲信息
                    playerView.mVV.showCacheInfo(false);
                    // The literals used in this block are 8 UI_START_LOADING, 9 UI_STOP_LOADING, 1
                    // UI_EVENT_UPDATE_CURRPOSITION, 10 UI_EVENT_UPDATE_PLAYER_BUTTON, 5
                    // UI_DELET_IV_VIDEO_INFO and 2 UI_DELET_APP_ICON.
                    if (!playerView.mVV.isPlaying())
                    {
                        playerView.mVV.start();
                        if (playerView.isCallbackCount && playerView.lisenter != null)
                        {
                            // 回调统计
                            playerView.lisenter.countPlayTime(playerView.mVideoSource);
                            playerView.isCallbackCount = false;
                        }
                        // 显示loading圈
                        playerView.mUIHandler.sendEmptyMessage(8);
                        // 本地资源
                        if (playerView.fileIsExists(playerView.mVideoSource))
                        {
                            // 1秒后关闭loading圈
                            playerView.mUIHandler.sendEmptyMessageDelayed(9, 1000);
                        }
                        // 处理 网络资源播放中途失败从新更新播放进度
                        if (playerView.isError)
                        {
                            // Seeks are issued after start. Recovering from an error takes
                            // priority over the saved resume position and returns to the last
                            // nonzero position the refresh recorded.
                            playerView.mVV.seekTo(playerView.postion);
                            playerView.isError = false;
                        }
                        // 恢复上次播放位置
                        else if (playerView.mLastPos > 0 && !playerView.isLoading)
                        {
                            playerView.mVV.seekTo(playerView.mLastPos);
                            playerView.mLastPos = 0;
                        }
                        playerView.isPlaying = true;

                        // 更新播放进度与播放按钮
                        playerView.mUIHandler.sendEmptyMessage(1);
                        playerView.mUIHandler.sendEmptyMessage(10);

                    }
                    // 变更播放器状态
                    playerView.mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARING;
                    // 隐藏播放完成图片
                    playerView.mUIHandler.sendEmptyMessage(5);
                    // 1秒后隐藏视频信息图标
                    playerView.mUIHandler.sendEmptyMessageDelayed(2, 1000);
                    break;
                }
        }
    }
}
