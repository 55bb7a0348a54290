/*
 * Handles the price reply requested by FlowerBuyDialog.loadFlowerPrice after the balance has
 * loaded. It reads the string fields ZfbPrice and HtbPrice as doubles into the dialog. It then
 * recomputes coinCost for the current count and shows the coin price of one unit.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class PriceCallBack extends AjaxCallBack {
    final FlowerBuyDialog owner;

    PriceCallBack(FlowerBuyDialog owner) {
        this.owner = owner;
    }

    public void handlePriceResponse(String t) {
        super.onSuccess(t);
        if ("{}".equals(t) || StringUtils.isEmpty(t)) {
            ToastUtil.showQuickToast(owner.activity, "获取信息异常");
        } else {
            JSONObject jsonObj = JSON.parseObject(t);
            owner.zfbPrice = Double.parseDouble(jsonObj.getString("ZfbPrice"));
            owner.htbPrice = Double.parseDouble(jsonObj.getString("HtbPrice"));

            owner.coinCost = owner.count * owner.htbPrice;
            // Example: htbPrice 20.0 gives "1束/20 好题币". The fractional part is cut off, so 20.5
            // would also show as 20.
            owner.priceText = "1束/" + (int) owner.htbPrice + " 好题币";
            owner.priceDescView.setText(owner.priceText);
            // The price view shows the price of a single unit, not coinCost. The next edit of the
            // count goes through updatePrice and replaces it.
            owner.priceView.setText((int) owner.htbPrice + " 币");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogHelper.dismiss(owner.loadingDialog);
        ToastUtil.showQuickToast(owner.activity, owner.activity.getResources().getString(R.string.net_failure));
    }

    @Override
    public void onSuccess(Object t) {
        handlePriceResponse((String) t);
    }
}
