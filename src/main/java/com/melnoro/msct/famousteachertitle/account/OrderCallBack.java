/*
 * Handles the reply to createOrder. A non-empty reply other than "{}" is parsed into FlowersOrder.
 * Its description, real price and code are passed to PayHelper.pay together with a notify address
 * built from AppConstants.baseUrl, and the payment result later arrives at the dialog's
 * payHandler. Both outcomes dismiss the loading dialog and re-enable the buy button.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.AppConstants;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FlowersOrder;
import com.melnoro.msct.famousteachertitle.pay.PayHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class OrderCallBack extends AjaxCallBack {

    final FlowerBuyDialog owner;
    private final TextView buyButton;

    OrderCallBack(FlowerBuyDialog owner, TextView buyButton) {
        this.owner = owner;
        this.buyButton = buyButton;
    }

    public void handleOrderResponse(String t) {
        ProgressDialogHelper.dismiss(owner.loadingDialog);
        super.onSuccess(t);
        DebugLog.log("url" + t);
        if ("{}".equals(t) || StringUtils.isEmpty(t)) {
            ToastUtil.showQuickToast(owner.activity, "获取信息异常");
        } else {
            FlowersOrder flowersOrder = JSON.parseObject(t, FlowersOrder.class);
            // The notify address is the configured base URL followed by a fixed path.
            String notifyUrl = new StringBuilder(String.valueOf(AppConstants.baseUrl)).append("/service/grzx/sjpayFlower/notity/alipaySjKjflower").toString();
            // Each value is turned into text with + "", so a null getter result is sent as the
            // text "null".
            PayHelper.pay(owner.activity, "购买鲜花", owner.payHandler, flowersOrder.getDescription() + "", flowersOrder.getRealPrice() + "", flowersOrder.getAdCode() + "",
                    notifyUrl);
        }
        // The button is re-enabled after the payment call on both branches of the check.
        buyButton.setClickable(true);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        DebugLog.log("url" + t);
        buyButton.setClickable(true);
        ProgressDialogHelper.dismiss(owner.loadingDialog);
        ToastUtil.showQuickToast(owner.activity, owner.activity.getResources().getString(R.string.net_failure));
    }

    @Override
    public void onSuccess(Object t) {
        handleOrderResponse((String) t);
    }
}
