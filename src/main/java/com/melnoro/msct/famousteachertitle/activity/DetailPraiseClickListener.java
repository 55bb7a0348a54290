/*
 * Handles clicks on the praise area of the plain detail screen. With no network it only shows the
 * no_net toast. Otherwise it praises activity.video, reached through the owning
 * VideoDetailCallBack.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class DetailPraiseClickListener implements View.OnClickListener {
    DetailPraiseClickListener(VideoDetailCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View arg0) {
        if (!NetworkUtils.isNetworkAvailable(callBack.activity)) {
            ToastUtil.showQuickToast(callBack.activity, R.string.no_net);
        } else {
            callBack.activity.addPraiseVideo(callBack.activity.video);
        }
    }

    final VideoDetailCallBack callBack;

}
