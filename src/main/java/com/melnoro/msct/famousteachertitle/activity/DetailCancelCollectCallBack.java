/*
 * Handles the cancel-favourite request for NewVedioDetailActivity. onStart stores a progress
 * dialog in the activity, and both onSuccess and onFailure dismiss it. On code 0 the activity's
 * isCollect flag is set to true, famousVideo's collect flag goes to 0 and the video is saved
 * through gloableParams. The label then reads "收藏" with the star icon. An empty or non-zero body
 * only shows "取消收藏失败".
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

class DetailCancelCollectCallBack extends AjaxCallBack {

    /**
     * 取消收藏请求返回结果
     */

    public void onCancelCollectResult(String result) {
        // The dialog closes first, so an empty body also removes it.
        ProgressDialogHelper.dismissDialog(activity.mProgressDialog);
        if (StringUtils.isEmpty(result)) {
            ToastUtil.showQuickToast(activity, "取消收藏失败");
            return;
        } else {
            // The body is a bare integer code, and 0 means success. Any other body fails.
            int code = NumberUtils.toInt(result, -1);
            if (code == 0) {
                activity.isCollect = true;
                // The flag is cleared before saving, so the stored video records the cancelled
                // state.
                activity.famousVideo.setHasCollect(0);
                activity.gloableParams.saveVideo(activity.famousVideo);
                ToastUtil.showQuickToast(activity, "取消收藏成功");
                activity.tv_video_collect.setText("收藏");
                activity.iv_video_collect.setBackgroundResource(R.drawable.collectstaricon);
            } else {
                ToastUtil.showQuickToast(activity, "取消收藏失败");
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // The base handler runs before the toast, and the dialog is dismissed last.
        ToastUtil.showQuickToast(activity, R.string.net_failure);
        ProgressDialogHelper.dismissDialog(activity.mProgressDialog);
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(Object data) {

        // The body is cast to String, so any other payload type throws ClassCastException before
        // handling.
        String result = (String) data;
        onCancelCollectResult(result);
    }

    @Override
    public void onStart() {
        activity.mProgressDialog = ProgressDialogHelper.showDialog(activity);
    }

    DetailCancelCollectCallBack(NewVedioDetailActivity activity) {
        this.activity = activity;
    }

    final NewVedioDetailActivity activity;

}
