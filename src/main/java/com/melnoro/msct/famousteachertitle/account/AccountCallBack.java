/*
 * Handles the reply to the balance request from FlowerBuyDialog.loadAccount and writes the balance
 * back into the dialog's shared fields and views. A usable reply shows the balance, reveals the
 * content view and starts the flower-price request. A failure also reveals the content view, but
 * only shows a network error toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.AccountSum;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class AccountCallBack extends AjaxCallBack {

    final FlowerBuyDialog owner;

    AccountCallBack(FlowerBuyDialog owner) {
        this.owner = owner;
    }

    /**
     * An empty string or the literal "{}" counts as no data and only shows a toast. Otherwise the
     * body is parsed into AccountSum. The loading dialog is dismissed first in both cases.
     */
    public void handleAccountResponse(String t) {
        ProgressDialogHelper.dismiss(owner.loadingDialog);
        super.onSuccess(t);
        if ("{}".equals(t) || StringUtils.isEmpty(t)) {
            ToastUtil.showQuickToast(owner.activity, "获取信息异常");
        } else {
            AccountSum accountSum = JSON.parseObject(t, AccountSum.class);
            owner.balance = accountSum.getAccountSum();
            // A zero balance is shown as "0 " with a trailing space. Any other value is shown as
            // its plain integer text.
            if (owner.balance == 0) {
                owner.balanceView.setText("0 ");
            } else {
                owner.balanceView.setText(owner.balance + "");
            }
            owner.emptyLayout.setVisibility(View.GONE);
            owner.contentView.setVisibility(View.VISIBLE);
            // The price request is chained here, so PriceCallBack always runs after balance has
            // been set by this reply.
            owner.loadFlowerPrice();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogHelper.dismiss(owner.loadingDialog);
        owner.emptyLayout.setVisibility(View.GONE);
        owner.contentView.setVisibility(View.VISIBLE);
        ToastUtil.showQuickToast(owner.activity, owner.activity.getResources().getString(R.string.net_failure));
    }

    @Override
    public void onSuccess(Object t) {
        handleAccountResponse((String) t);
    }
}
