/*
 * Handles the price reply for a VideoPayController. It stores the money price in owner.price and
 * the coin price in owner.coinPrice, and writes the coin price with " 币" onto the price view. It
 * then asks the owner to load the account, so the balance is requested only after prices arrive.
 * An empty or "{}" body, or a failure, instead closes the dialog, shows the page and shows a
 * toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class PriceCallBack2 extends AjaxCallBack {
    final VideoPayController owner;
    private final TextView priceView;

    PriceCallBack2(VideoPayController this$0, TextView textView) {
        this.owner = this$0;
        this.priceView = textView;
    }

    public void handlePriceResponse(String message) {
        super.onSuccess(message);
        // On an empty or "{}" body the dialog is dismissed, the page is shown and a toast is
        // shown, and loadAccount is not called.
        if ("{}".equals(message) || StringUtils.isEmpty(message)) {
            ProgressDialogHelper.dismiss(this.owner.progressDialog);
            this.owner.errorLayout.setVisibility(View.GONE);
            this.owner.scrollView.setVisibility(View.VISIBLE);
            ToastUtil.showQuickToast(this.owner.activity, "获取信息异常");
            return;
        }
        JSONObject json = JSON.parseObject(message);
        // WkZfbPrice is read as text and parsed to a double, while WkHtbPrice is read directly as
        // an int; for example, 30 coins shows as "30 币".
        this.owner.price = Double.parseDouble(json.getString("WkZfbPrice"));
        this.owner.coinPrice = json.getIntValue("WkHtbPrice");
        this.priceView.setText(new StringBuilder(String.valueOf(this.owner.coinPrice)).append(" 币").toString());
        // On this path the progress dialog stays open and the page layouts are left as they were.
        this.owner.loadAccount();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogHelper.dismiss(this.owner.progressDialog);
        this.owner.errorLayout.setVisibility(View.GONE);
        this.owner.scrollView.setVisibility(View.VISIBLE);
        ToastUtil.showQuickToast(this.owner.activity, this.owner.activity.getResources().getString(R.string.net_failure));
    }

    @Override
    public void onSuccess(Object t) {
        handlePriceResponse((String) t);
    }
}
