/*
 * Handles the reply to a coin-balance request for a VideoPayController. It closes the owner's
 * progress dialog, stores the parsed balance in owner.coinBalance and writes it onto
 * owner.buttonView. An empty or "{}" body, or a failed request, sets the balance to zero and shows
 * a toast instead.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.AccountSum;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class AccountSumCallBack extends AjaxCallBack {
    final VideoPayController owner;
    AccountSumCallBack(VideoPayController owner) {
        this.owner = owner;
    }

    public void handleAccountSum(String accountSumStr) {
        super.onSuccess(accountSumStr);
        ProgressDialogHelper.dismiss(owner.progressDialog);
        // An empty or "{}" body sets the balance to 0 but leaves the button text as it was.
        if ("{}".equals(accountSumStr) || StringUtils.isEmpty(accountSumStr)) {
            owner.coinBalance = 0;
            ToastUtil.showQuickToast(owner.activity, "获取信息异常");
        } else {
            AccountSum accountsum = JSON.parseObject(accountSumStr, AccountSum.class);
            owner.coinBalance = accountsum.getAccountSum();
            // A zero balance shows as "0 " with a trailing space, while any other value, such as
            // 120, shows as "120".
            if (owner.coinBalance == 0) {
                owner.buttonView.setText("0 ");
            } else {
                owner.buttonView.setText(owner.coinBalance + "");
            }
        }
    }

    /**
     * 请求失败时余额置0，关闭进度框并提示网络异常
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        owner.coinBalance = 0;
        ProgressDialogHelper.dismiss(owner.progressDialog);
        ToastUtil.showQuickToast(owner.activity, owner.activity.getResources().getString(R.string.net_failure));
    }

    @Override
    public void onSuccess(Object t) {
        handleAccountSum((String) t);
    }
}
