/*
 * Handles the praise request for NewVedioDetailCollectActivity. It logs the raw body. A body of 1
 * switches the hand icon to filled, shows the praise count plus one and toasts success. An empty
 * or other body toasts "点赞失败", and a network failure toasts the net_failure string.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

class PraiseCallBack extends AjaxCallBack {
    private final FamousVideo video;

    /**
     * 点赞返回结果
     */
    public void onPraiseResult(String result) {
        // The raw body is logged before any check, including an empty one.
        DebugLog.log("t--------------->" + result);
        if (StringUtils.isEmpty(result)) {
            ToastUtil.showQuickToast(activity, "点赞失败");
        } else {
            // Here 1 means success, unlike the collect calls, which use 0. Any other body fails.
            int code = NumberUtils.toInt(result, -1);
            if (code == 1) {
                activity.iv_zan_count.setBackgroundResource(R.drawable.hand_good_up);
                // Only the label changes, so the video's stored count stays as it was. For
                // example, a stored count of 12 shows "（13）" while getPraisecount still returns
                // 12.
                activity.tv_zan_count.setText("（" + (video.getPraisecount() + 1) + "）");
                ToastUtil.showQuickToast(activity, "点赞成功");
            } else {
                ToastUtil.showQuickToast(activity, "点赞失败");
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // No progress dialog is involved, so failure only shows the toast.
        ToastUtil.showQuickToast(activity, R.string.net_failure);
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(Object data) {
        // The body is cast to String, so any other payload type throws ClassCastException before
        // handling.
        String result = (String) data;
        onPraiseResult(result);
    }



    PraiseCallBack(NewVedioDetailCollectActivity activity, FamousVideo video) {
        this.activity = activity;
        this.video = video;
    }

    final NewVedioDetailCollectActivity activity;

}
