/*
 * Handles the reply to the coin purchase posted by FlowerBuyDialog.buyFlowers. Both paths
 * re-enable the buy button passed in by the caller and dismiss the loading dialog. A non-empty
 * reply other than "{}" counts as success: it sets result code 1 on the activity and finishes it.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Intent;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class BuyFlowerCallBack extends AjaxCallBack {
    final FlowerBuyDialog owner;
    private final TextView buyButton;

    BuyFlowerCallBack(FlowerBuyDialog owner, TextView buyButton) {
        this.owner = owner;
        this.buyButton = buyButton;
    }

    public void handlePayResponse(String t) {
        // Clickability is restored before the reply is checked, so the button works again whatever
        // the outcome.
        buyButton.setClickable(true);
        ProgressDialogHelper.dismiss(owner.loadingDialog);
        super.onSuccess(t);
        if ("{}".equals(t) || StringUtils.isEmpty(t)) {
            ToastUtil.showQuickToast(owner.activity, "获取信息异常");
        } else {
            ToastUtil.showQuickToast(owner.activity, "购买成功");
            Intent backIntent = new Intent();
            // The activity that started this screen receives result code 1 with an empty intent as
            // the success signal.
            owner.activity.setResult(1, backIntent);
            owner.activity.finish();
            System.gc();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // On failure the activity stays open, so the user can try again with the re-enabled
        // button.
        buyButton.setClickable(true);
        ProgressDialogHelper.dismiss(owner.loadingDialog);
        ToastUtil.showQuickToast(owner.activity, owner.activity.getResources().getString(R.string.net_failure));
    }

    @Override
    public void onSuccess(Object t) {
        handlePayResponse((String) t);
    }
}
