/*
 * Drives a flower purchase screen and holds the view references and pricing state that the
 * callback classes in this package read and write directly. loadAccount fetches the balance, and
 * its callback then calls loadFlowerPrice to fill in the unit prices. updatePrice and
 * selectPayType turn count and payType into a displayed total, either whole coins (type 1) or a
 * two-decimal money amount (type 2). A purchase goes through buyFlowers, which spends coins, or
 * through createOrder, whose reply starts a payment whose result is reported to payHandler.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.text.DecimalFormat;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * Description : 支付dialog
 */
public class FlowerBuyDialog {
    private FinalHttp http;
    Activity activity;
    TextView priceView;
    TextView balanceView;
    TextView priceDescView;
    /**
     * Last raw text seen by updatePrice. An empty value means the field was cleared, and
     * selectPayType then refills the count.
     */
    private String lastInput = "";
    String priceText = "";
    private double rmbPrice = 0;
    /**
     * coinCost is always count * htbPrice. It is recomputed by updatePrice, selectPayType and
     * PriceCallBack.
     */
    double coinCost = 0;
    /**
     * Starts at 1 to match the initial text of the count input.
     */
    int count = 1;
    /**
     * Coin balance, filled in by AccountCallBack.
     */
    int balance = 0;
    /**
     * zfbPrice and htbPrice are unit prices filled in by PriceCallBack. They stay 0 until that
     * reply arrives, so any total computed before then is 0.
     */
    double zfbPrice = 0d;
    double htbPrice = 0d;
    /**
     * Stays 0 until selectPayType is called. updatePrice shows a money total for any value other
     * than 1.
     */
    private int payType = 0;
    /**
     * Both formats give two decimals. This one is used for money totals of 10 or more, the other
     * for smaller totals.
     */
    private DecimalFormat priceFormat = new DecimalFormat("00.00");
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Receives the payment result messages from the pay flow that OrderCallBack starts.
     */
    Handler payHandler = new PayResultHandler(this);
    /**
     * 加载dialog
     */
    ProgressDialog loadingDialog;
    ScrollView contentView;
    LinearLayout emptyLayout;
    private EditText countInput;
    /**
     * app and user are read from the Application once, in the constructor. user supplies the mid
     * for every request.
     */
    GloableParams app;
    private User user;

    public FlowerBuyDialog(Activity activity, TextView priceView, TextView balanceView,
                           EditText countInput, TextView priceDescView, ScrollView contentView, LinearLayout emptyLayout) {
        this.activity = activity;
        this.contentView = contentView;
        this.emptyLayout = emptyLayout;
        this.priceView = priceView;
        this.balanceView = balanceView;
        this.priceDescView = priceDescView;
        this.countInput = countInput;
        app = (GloableParams) activity.getApplication();
        user = app.getUserInfo();
        http = new FinalHttp();
        // The empty layout is shown when offline, so tapping it retries the account load.
        emptyLayout.setOnClickListener(new BuyClickListener(this));
        this.countInput.setText(count + "");
        // The cursor goes after the single character "1". The watcher is added after this, so the
        // initial text does not trigger updatePrice.
        this.countInput.setSelection(1);
        countInput.addTextChangedListener(new CountWatcher(this));
    }

    /**
     * 更新价格
     */
    void updatePrice(String editable) {
        lastInput = editable.toString();
        // Empty input shows a zero total and leaves count at its previous value.
        if (lastInput.length() == 0) {
            if (payType == 1) {
                priceView.setText("0 币");
            } else {
                priceView.setText("¥ 0.00");
            }
        } else {
            count = Integer.parseInt(lastInput);
            if (count == 0)
                count = 1;
            // Example: count 3 with htbPrice 20 and zfbPrice 2.5 gives coinCost 60, shown as "60
            // 币", and rmbPrice 7.5, shown as "¥ 7.50".
            if (count > 0) {
                coinCost = count * htbPrice;
                rmbPrice = count * zfbPrice;
                if (payType == 1) {
                    priceView.setText((int) coinCost + " 币");
                } else {
                    if (rmbPrice >= 10 && rmbPrice > 1) {
                        priceView.setText("¥ " + priceFormat.format(rmbPrice));
                    } else {
                        priceView.setText("¥ " + decimalFormat.format(rmbPrice));
                    }
                }
            }
        }
    }

    /**
     * 选择支付方式
     */
    public void selectPayType(int type) {
        if (type == 1) {
            payType = 1;
            // If the field was cleared, the current count is written back. That setText fires
            // CountWatcher and updatePrice again.
            if (lastInput.length() == 0) {
                countInput.setText(count + "");
                countInput.setSelection(1);
            }
            coinCost = count * htbPrice;
            // The coin total is cut to an int for display, so 60.9 is shown as "60 币".
            priceView.setText((int) coinCost + "" + " 币");
        } else if (type == 2) {
            payType = 2;
            if (lastInput.length() == 0) {
                countInput.setText(count + "");
                countInput.setSelection(1);
            }
            rmbPrice = count * zfbPrice;
            if (rmbPrice >= 10 && rmbPrice > 1) {
                priceView.setText("¥ " + priceFormat.format(rmbPrice));
            } else {
                priceView.setText("¥ " + decimalFormat.format(rmbPrice));
            }
        }
    }

    /**
     * 使用好题币购买鲜花
     */
    public void buyFlowers(TextView buyText) {
        // With no positive balance the button is re-enabled at once and no request is sent.
        // Otherwise BuyFlowerCallBack re-enables it when the reply arrives.
        if (balance <= 0) {
            buyText.setClickable(true);
            ToastUtil.showQuickToast(activity, "好题币不足");
        } else {
            String url = "http://api.example/service/grzx/flower/buyFlowersForAndroid?mid=" + user.getMid() + "&sum=" + count;
            http.post(url, new BuyFlowerCallBack(this, buyText));
        }

    }

    /**
     * Compares the balance with the current coin total. For example, balance 50 with coinCost 60
     * returns true.
     */
    public boolean isBalanceInsufficient() {
        return balance < coinCost;
    }

    /**
     * 获取账户情况
     */
    public void loadAccount() {
        // When offline, the loading dialog is dismissed and the empty layout is shown, so its
        // click listener can retry.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ProgressDialogHelper.dismiss(loadingDialog);
            ToastUtil.showQuickToast(activity, activity.getResources().getString(R.string.no_net));
            emptyLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            String url = "http://api.example/service/grzx/account/getAccount?mid=" + user.getMid();
            http.get(url, new AccountCallBack(this));
        }
    }

    /**
     * 创建订单
     */
    public void createOrder(TextView buyText) {
        // The current count and rmbPrice are sent, with rmbPrice used as both payPrice and
        // realPrice. rmbPrice stays 0 until updatePrice or selectPayType has computed it.
        AjaxParams params = new AjaxParams();
        params.put("mid", "" + user.getMid());
        params.put("flowernum", "" + count);
        params.put("payPrice", "" + rmbPrice);
        params.put("realPrice", "" + rmbPrice);
        params.put("ruleId", "" + 0);
        DebugLog.log("urlhttp://api.example/service/grzx/sjpayFlower/createSjKjOrderFlower" + params);
        http.post("http://api.example/service/grzx/sjpayFlower/createSjKjOrderFlower", params,
                new OrderCallBack(this, buyText));
    }

    /**
     * 获取鲜花价格
     */
    public void loadFlowerPrice() {
        // The reply is handled by PriceCallBack, which fills in zfbPrice and htbPrice.
        http.get("http://api.example/service/grzx/flower/getFlowerPrice",
                new PriceCallBack(this));
    }

}
