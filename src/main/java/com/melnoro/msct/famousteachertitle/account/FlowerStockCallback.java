/*
 * Loads the user's flower stock for FlowerController. Both outcomes dismiss parent.progressDialog.
 * A numeric reply is stored in parent.stock and shown in countView, revealing the content; an
 * empty reply only shows a toast. A network failure shows a toast and keeps the loading area in
 * view instead of the content.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class FlowerStockCallback extends AjaxCallBack {
    final FlowerController parent;
    private final RelativeLayout loadingLayout;
    private final ScrollView contentView;
    private final TextView countView;

    FlowerStockCallback(FlowerController parent, RelativeLayout loadingLayout, ScrollView contentView, TextView countView) {
        this.parent = parent;
        this.loadingLayout = loadingLayout;
        this.contentView = contentView;
        this.countView = countView;
    }

    public void handleResponse(String s) {
        ProgressDialogHelper.dismiss(parent.progressDialog);
        //成功
        super.onSuccess(s);
        // Both "{}" and an empty body mean no data; the visible layouts stay as they were.
        if ("{}".equals(s) || StringUtils.isEmpty(s)) {
            //异常
            ToastUtil.show(parent.activity.getApplicationContext(), "获取信息异常");
        } else {
            loadingLayout.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            // The body must be a bare integer: "12" stores 12, while any other non-numeric body
            // makes parseInt throw.
            parent.stock = Integer.parseInt(s);
            // Html.fromHtml renders the number and "束" in grey after the plain label.
            String flowers = "我的鲜花：<font color=#9B9B9B>" + parent.stock+"束";
            countView.setText(Html.fromHtml(flowers));
              
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogHelper.dismiss(parent.progressDialog);
        ToastUtil.show(parent.activity.getApplicationContext(), parent.activity.getResources().getString(R.string.net_failure));
        // Reverses the success layout: loading area shown, content hidden.
        loadingLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }
}
