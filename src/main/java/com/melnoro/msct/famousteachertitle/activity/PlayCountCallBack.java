/*
 * Handles the play-count request for NewVedioDetailCollectActivity. A body of "1" puts the
 * caller-supplied playCount on the activity's label through CountFormatUtil and stores it on the
 * given video. The base onSuccess is then called with the body.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.CountFormatUtil;

import net.tsz.afinal.http.AjaxCallBack;

class PlayCountCallBack extends AjaxCallBack {
    private final int playCount;
    private final FamousVideo video;

    /**
     * 播放返回结果
     */
    public void onPlayCountResult(String result) {
        int code;
        try {
            // A non-numeric body, such as "ok" or null, becomes 0 and takes the no-update path.
            code = Integer.parseInt(result);
        } catch (NumberFormatException e) {
            code = 0;
        }
        // Only code 1 updates the label and the video. Any other code, or a non-numeric body,
        // keeps the old count.
        if (code == 1) {
            activity.tv_play_count.setText("（" + CountFormatUtil.formatCount(playCount, "w") + "）");
            video.setPlaycount(playCount);
        }
        // The base handler gets the raw body after the label is updated, whatever the code.
        super.onSuccess(result);
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // A failed request leaves the label and the video untouched.
        super.onFailure(t, errorNo, strMsg);
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(Object data) {

        String result = (String) data;
        onPlayCountResult(result);
    }

    PlayCountCallBack(NewVedioDetailCollectActivity activity, int playCount, FamousVideo video) {
        this.activity = activity;
        this.playCount = playCount;
        this.video = video;
    }

    final NewVedioDetailCollectActivity activity;

}
