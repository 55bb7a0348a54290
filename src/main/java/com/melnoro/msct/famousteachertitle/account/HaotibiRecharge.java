/*
 * Runs a top-up screen for an in-app currency. The constructor attaches a text watcher whose
 * changes pass through handleInputChanged into updatePriceText, which turns the typed amount into
 * a yuan price using ratio. loadRatio must succeed before prices can show, because its callback
 * sets ratio and then calls loadBalance. createOrder posts the amount and price worked out by the
 * last input change, and the payment outcome returns to handler, which reloads the balance on
 * success. The callbacks read the package-private fields activity, progressDialog, handler, app
 * and balanceView.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.Html;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.text.DecimalFormat;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

public class HaotibiRecharge {
	Activity activity;
	TextView balanceView;
	private double rmbAmount;
	private int accountPrice;
	private TextView priceView;
	private int balance;
	GloableParams app;
	private User user;
	private FinalHttp http;
	public double total;
	ProgressDialog progressDialog;
	/**
	 * Currency units per yuan, as returned by the ratio request. It stays zero until that request
	 * succeeds, and while it is zero, non-empty input only shows a toast.
	 */
	int ratio;
	private String input;
	Handler handler;

	public HaotibiRecharge(Activity activity, final EditText inputEdit,
			TextView priceView, TextView balanceView) {
		total = 0.0D;
		handler = new PayResultHandler2(this);
		accountPrice = 0;
		input = "";
		this.activity = activity;
		this.priceView = priceView;
		this.balanceView = balanceView;
		app = (GloableParams) activity.getApplicationContext();
		user = app.getUserInfo();
		http = new FinalHttp();
		inputEdit.addTextChangedListener(new AmountTextWatcher(this));
	}

	// Lets the input watcher update the price text.
	static void handleInputChanged(HaotibiRecharge haotibirecharge, String s) {
		haotibirecharge.updatePriceText(s);
	}

	private void updatePriceText(String s1) {
		input = s1.toString();
		// The default text shows a price of 0.00. It is used when the field is empty or the amount
		// parses to zero.
		String s = new StringBuilder(String.valueOf(activity.getResources()
				.getString(R.string.my_pay_limit)))
				.append(" <font color='#F77604'>   ¥  0.00").append("</font>   元").toString();
		if (StringUtils.isEmpty(input))
			priceView.setText(Html.fromHtml(s));
		else if (getRatio() > 0) {
			// accountPrice keeps the whole-unit amount that createOrder later sends.
			accountPrice = Integer.parseInt(input);
			if (accountPrice != 0) {
				// With input 150 and ratio 10, this gives 15.0, which the format shows as 15.00.
				rmbAmount = (double) Integer.parseInt(input) / (double) getRatio();
				DecimalFormat decimalformat = new DecimalFormat("0.00");
				s = (new StringBuilder(
						String.valueOf(activity.getResources().getString(
								R.string.my_pay_limit))))
						.append(" <font color='#F77604'>   ¥  ")
						.append(decimalformat.format(rmbAmount)).append("</font>   元")
						.toString();
			}
			priceView.setText(Html
					.fromHtml(s));
		} else {
			ToastUtil.showQuickToast(activity, "获取好题币信息失败");
		}
	}

	public int getRatio() {
		return ratio;
	}

	public void setRatio(int i) {
		ratio = i;
	}

	/**
	 * Sends accountPrice and rmbAmount from the latest input change. payPrice and realPrice both
	 * carry the same rmbAmount, and the resulting order reply goes to OrderCallBack2.
	 */
	public void createOrder(EditText editText) {
		AjaxParams ajaxparams = new AjaxParams();
		ajaxparams.put("mid", (new StringBuilder()).append(user.getMid()).toString());
		ajaxparams.put("accountPrice", (new StringBuilder()).append(accountPrice).toString());
		ajaxparams.put("payPrice", (new StringBuilder()).append(rmbAmount).toString());
		ajaxparams.put("realPrice", (new StringBuilder()).append(rmbAmount).toString());
		ajaxparams.put("ruleId", "0");
		http.post(
				"http://api.example/service/grzx/sjpay/createSjKjOrderHTB",
				ajaxparams, new OrderCallBack2(this));
	}

	public void loadRatio(LinearLayout linearLayout, ScrollView scrollView) {
		// With no network, the loading layout is shown and the content hidden. Visibility values 0
		// and 8 are View.VISIBLE and View.GONE.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtil.showQuickToast(activity, "请开启网络");
			linearLayout.setVisibility(0);
			scrollView.setVisibility(8);
			return;
		} else {
			String s = "http://api.example/service/grzx/myServices/getHtbRmbRatio";
			http.get(s, new RatioCallBack(this, linearLayout, scrollView));
			return;
		}
	}

	public void loadBalance(TextView textView) {
		String s = "http://api.example/service/grzx/account/getAccount?mid="
				+ user.getMid();
		http.get(s, new AccountCallBack2(this, textView));
	}

	public int getAccountPrice() {
		return accountPrice;
	}

	public void setBalance(int i) {
		balance = i;
	}

	/**
	 * Returns true only when some text has been typed and the given value is positive.
	 */
	public boolean check(int editText) {
		return !StringUtils.isEmpty(input) && editText > 0;
	}
}
