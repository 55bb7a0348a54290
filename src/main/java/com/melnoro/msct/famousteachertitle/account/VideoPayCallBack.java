/*
 * Handles the reply to paying for a video with coins: it re-enables the pay button, logs the body,
 * and either shows a toast for a known error or hands the body to owner.applyPayInfo. A network
 * failure also closes the progress dialog and shows a toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class VideoPayCallBack extends AjaxCallBack {
    final VideoPayController owner;
    private final TextView payButton;

    VideoPayCallBack(VideoPayController this$0, TextView textView) {
        this.owner = this$0;
        this.payButton = textView;
    }

    public void handleVideoPayResponse(String data) {
        // The button is made clickable again before any check, so every outcome leaves it usable.
        this.payButton.setClickable(true);
        super.onSuccess(data);
        DebugLog.log(" 好题币支付t----->" + data);
        // A body that does not start with "{" is treated like an empty one, so a plain-text reply
        // ends in a toast.
        if ("{}".equals(data) || StringUtils.isEmpty(data) || !data.startsWith("{")) {
            ToastUtil.showQuickToast(this.owner.activity, "获取信息异常");
            return;
        }
        // The three known errors are matched as exact text and each gets its own toast; any other
        // JSON body, including an error with different wording, goes to applyPayInfo.
        if ("{\"error\":\"视频不存在\"}".equals(data)) {
            ToastUtil.showQuickToast(this.owner.activity, "视频不存在");
        } else if ("{\"error\":\"好题币不足\"}".equals(data)) {
            ToastUtil.showQuickToast(this.owner.activity, "好题币不足");
        } else if ("{\"error\":\"用户不存在\"}".equals(data)) {
            ToastUtil.showQuickToast(this.owner.activity, "用户不存在");
        } else {
            // applyPayInfo shows the success dialog itself.
            this.owner.applyPayInfo(data);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        this.payButton.setClickable(true);
        ProgressDialogHelper.dismiss(this.owner.progressDialog);
        ToastUtil.showQuickToast(this.owner.activity, this.owner.activity.getResources().getString(R.string.net_failure));
    }

    @Override
    public void onSuccess(Object t) {
        handleVideoPayResponse((String) t);
    }
}
