/*
 * Handles the reply to an order request for a course bought with real money. It re-enables the buy
 * button, closes the progress dialog, parses the order and passes its description, real price and
 * adCode to PayHelper.pay. The call also gets owner.handler and a notification address built on
 * AppConstants.baseUrl. Empty or "{}" replies and network failures end with a toast and no
 * payment.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.AppConstants;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FlowersOrder;
import com.melnoro.msct.famousteachertitle.pay.PayHelper;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class FlowerOrderCallBack extends AjaxCallBack {
    final VideoPayController owner;
    private final TextView buyButton;

    FlowerOrderCallBack(VideoPayController this$0, TextView textView) {
        this.owner = this$0;
        this.buyButton = textView;
    }

    public void handleFlowerOrder(String data) {
        // The button is made clickable again before any check, so every outcome, the early return
        // included, leaves it usable for another attempt.
        this.buyButton.setClickable(true);
        super.onSuccess(data);
        ProgressDialogHelper.dismiss(this.owner.progressDialog);
        if ("{}".equals(data) || StringUtils.isEmpty(data)) {
            ToastUtil.showQuickToast(this.owner.activity, "获取信息异常");
            return;
        }
        FlowersOrder order = JSON.parseObject(data, FlowersOrder.class);
        // The order's adCode is kept on the owner as tradeNo and is also passed to the payment
        // call.
        this.owner.tradeNo = order.getAdCode();
        // String.valueOf turns a null description or adCode into the text "null" rather than
        // failing.
        PayHelper.pay(this.owner.activity, "购买微课", this.owner.handler, new StringBuilder(String.valueOf(order.getDescription())).toString(), new StringBuilder().append(order.getRealPrice()).toString(), new StringBuilder(String.valueOf(order.getAdCode())).toString(), new StringBuilder(String.valueOf(AppConstants.baseUrl)).append("/service/grzx/sjpayFlower/notity/alipaySjKjflower").toString());
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        this.buyButton.setClickable(true);
        ProgressDialogHelper.dismiss(this.owner.progressDialog);
        ToastUtil.showQuickToast(this.owner.activity, this.owner.activity.getResources().getString(R.string.net_failure));
    }

    @Override
    public void onSuccess(Object t) {
        handleFlowerOrder((String) t);
    }
}
