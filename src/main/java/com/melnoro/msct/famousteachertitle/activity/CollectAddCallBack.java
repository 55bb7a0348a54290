/*
 * Handles the add-to-favourites request for NewVedioDetailCollectActivity. onStart shows a
 * progress dialog held in the activity's mProgressDialog, and onSuccess or onFailure dismisses it.
 * On code 0 the activity's famousVideo is marked collected, stamped with a collect time and saved
 * through gloableParams. isOperation is set, and the collect label and icon switch to their cancel
 * state. Any other result shows a failure toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

class CollectAddCallBack extends AjaxCallBack {

    /**
     * 收藏请求返回结果
     */

    public void onCollectResult(String result) {
        // The dialog is dismissed before any check, so it also closes on an empty body.
        ProgressDialogHelper.dismissDialog(activity.mProgressDialog);
        if (StringUtils.isEmpty(result)) {
            ToastUtil.showQuickToast(activity, "收藏失败");
            return;
        } else {
            // The body is a bare integer code, and 0 means success. Any other body fails.
            int code = NumberUtils.toInt(result, -1);
            if (code == 0) {
                activity.famousVideo.setHasCollect(1);
                // The collect time is the current epoch milliseconds as a decimal string, such as
                // "1700000000000".
                activity.famousVideo.setCollecttime(System.currentTimeMillis() + "");
                activity.gloableParams.saveVideo(activity.famousVideo);
                activity.isOperation = true;
                ToastUtil.showQuickToast(activity, "收藏成功");
                activity.tv_video_collect.setText("取消收藏");
                activity.iv_video_collect.setBackgroundResource(R.drawable.collect_over_icon);
            } else {
                ToastUtil.showQuickToast(activity, "收藏失败");
            }

        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // The base handler runs first, then the network-failure toast from resources, then the
        // dialog is closed.
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showQuickToast(activity, activity.getResources().getString(R.string.net_failure));
        ProgressDialogHelper.dismissDialog(activity.mProgressDialog);
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(Object data) {

        // The body is cast to String, so any other payload type throws ClassCastException before
        // the result is handled.
        String result = (String) data;
        onCollectResult(result);
    }

    @Override
    public void onStart() {
        activity.mProgressDialog = ProgressDialogHelper.showDialog(activity);
    }

    CollectAddCallBack(NewVedioDetailCollectActivity activity) {
        this.activity = activity;
    }

    final NewVedioDetailCollectActivity activity;

}
