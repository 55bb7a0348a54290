/*
 * Handles an order reply for a VideoPayController: it closes the progress dialog first, then
 * passes a usable body to owner.applyPayInfo. An empty body, "{}", a fixed error body or a network
 * failure ends with a toast instead.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class OrderCallBack3 extends AjaxCallBack {
    final VideoPayController owner;
    OrderCallBack3( VideoPayController this$0) {
        this.owner = this$0;
    }

    public void handleOrderResponse(String data) {
        ProgressDialogHelper.dismiss(this.owner.progressDialog);
        super.onSuccess(data);
        // The error body is matched as exact text, so an error with other wording reaches
        // applyPayInfo.
        if ("{}".equals(data) || StringUtils.isEmpty(data) || "{\"error\":\"请检查订单号\"}".equals(data)) {
            ToastUtil.showQuickToast(this.owner.activity, "获取信息异常");
        } else {
            this.owner.applyPayInfo(data);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogHelper.dismiss(this.owner.progressDialog);
        ToastUtil.showQuickToast(this.owner.activity, this.owner.activity.getResources().getString(R.string.net_failure));
    }

    @Override
    public void onSuccess(Object t) {
        handleOrderResponse((String) t);
    }
}
