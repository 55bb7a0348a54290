/*
 * Toggles the detail screen between portrait and landscape playback using
 * activity.currentOrientation, where true means landscape full screen. Going to portrait restores
 * rl_video's height from activity.height, shows the list, comment bar and praise bar, and hides
 * the title bar. Going to landscape does the reverse, stretching the video to MATCH_PARENT. After
 * either branch the activity's full method receives the new state.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnoro.msct.famousteachertitle.R;

class FullScreenClickListener implements View.OnClickListener {

    private final ImageView fullScreenButton;

    @Override
    public void onClick(View v) {
        // True means the previous click entered landscape, so this click returns to portrait.
        if (listener.activity.currentOrientation) {
            fullScreenButton.setBackgroundResource(R.drawable.pic_small_full_screen);
            listener.activity.rl_video.getLayoutParams().height = listener.activity.height;
            listener.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 切换为竖屏
            listener.activity.myListView.setVisibility(View.VISIBLE);
            listener.activity.ll_comment_vedio.setVisibility(View.VISIBLE);
            listener.activity.rl_video_player_zan.setVisibility(View.VISIBLE);
            // mll_information comes from DetailPlayerListener.backFullScrean, which must have run
            // before this click.
            listener.activity.mll_information.setVisibility(View.GONE);
            listener.activity.currentOrientation = false;
        } else {
            fullScreenButton.setBackgroundResource(R.drawable.float_window_screen_focus);
            listener.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 切换为横屏
            listener.activity.rl_video.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            listener.activity.myListView.setVisibility(View.GONE);
            listener.activity.rl_video_player_zan.setVisibility(View.GONE);
            listener.activity.ll_comment_vedio.setVisibility(View.GONE);
            listener.activity.mll_information.setVisibility(View.VISIBLE);
            listener.activity.currentOrientation = true;
        }
        // The flag is already flipped here, so full gets true after entering landscape and false
        // after leaving it.
        listener.activity.full(listener.activity.currentOrientation);
    }

    FullScreenClickListener(DetailPlayerListener listener, ImageView smallFullScreen) {
        this.listener = listener;
        fullScreenButton = smallFullScreen;
    }

    final DetailPlayerListener listener;

}
