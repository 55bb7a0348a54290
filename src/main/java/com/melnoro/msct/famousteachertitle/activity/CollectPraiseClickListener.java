/*
 * Handles clicks on the praise area of the collect-detail screen. With no network it only shows
 * the no_net toast. Otherwise it praises activity.video, which CollectVideoDetailCallBack may have
 * replaced with the server copy.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class CollectPraiseClickListener implements View.OnClickListener {
    final CollectVideoDetailCallBack listener;

    CollectPraiseClickListener(CollectVideoDetailCallBack listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(listener.activity)) {
            ToastUtil.showQuickToast(listener.activity, R.string.no_net);
        } else {
            listener.activity.addPraiseVideo(listener.activity.video);
        }
    }
}
