/*
 * Drives a coin recharge screen: it fetches the exchange rate, recomputes the price as the user
 * types, loads the account balance and the user's avatar and name, and posts a recharge order.
 * coinCount and payPrice are shared state: updatePrice writes them from the input, check reads
 * them, and pay sends them. The rate must therefore be fetched and a watcher attached before pay
 * can pass. Network replies go to separate callback classes that write back into this object's
 * package-visible fields.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

public class RechargePresenter {
	double payPrice = 0;
	private double coinCount = 1;
	private FinalHttp http;
	/**
	 * Static, so the last fetched rate is shared by every presenter instance; it stays 0 until a
	 * rate reply arrives.
	 */
	public static double exchangeRate = 0;
	private String amountText;
	Activity activity;
	private User user;
	private boolean paying = false;
	TextView accountSumView;
	TextView payButton;
	ProgressDialog progressDialog;
	GloableParams app;
	String loginName;
	String photoPath;
	String displayName;
	int accountSum = 0;

	/**
	 * Bound to this presenter when the presenter is built.
	 */
	Handler handler = new RechargePayResultHandler(this);

	public RechargePresenter(Activity activity, TextView aSumView) {
		this.activity = activity;
		accountSumView = aSumView;
		app = (GloableParams) activity.getApplicationContext();
		this.user = app.getUserInfo();
		http = new FinalHttp();
	}

	/**
	 * Parses the input as a coin count and multiplies it by rate; with rate 0.1, input "50" gives
	 * coinCount 50 and payPrice 5.0, shown as "¥5.00".
	 */
	final void updatePrice(EditText amountInput, TextView priceView, String s,
			double rate) {
		amountText = s.toString();
		// Empty input, or one to four zeros, counts as zero: the view shows ¥0.00 and coinCount
		// becomes 0, so check fails even though payPrice is set to the rate.
		if (StringUtils.isEmpty(amountText) || "0".equals(amountText)
				|| "00".equals(amountText) || "000".equals(amountText)
				|| "0000".equals(amountText)) {
			priceView.setText("¥" + "0.00");
			payPrice = rate;
			coinCount = 0;
			return;
		}
		try {
			coinCount = Double.parseDouble(amountText);
			payPrice = coinCount * rate;
			DebugLog.log("==-:xileihuaqian:" + payPrice);
			// A zero or negative price leaves the previous text in the view.
			if (payPrice > 0) {
				DecimalFormat format = null;
				// Both patterns keep two decimals; the second only pads to at least two integer
				// digits, which prices of 10 or more already have.
				if (payPrice < (10)) {
					format = new DecimalFormat("0.00");
				} else {
					format = new DecimalFormat("00.00");
				}
				priceView.setText("¥" + format.format(payPrice));
			}
		} catch (Exception e) {
			// input that is not a number leaves the price unchanged
		}
	}

	public int fetchUserSum() {
		return accountSum;
	}

	public void fetchExchangeRate(final EditText amountInput,
			final TextView rateView) {
		String url = "http://api.example/service/grzx/myServices/getHtbRmbRatio";
		http.get(url, new ExchangeRateCallBack(this, rateView, amountInput));
	}

	public void addPriceWatcher(final EditText amountInput,
			final TextView priceView, final double rate) {
		amountInput.addTextChangedListener(new PriceTextWatcher(this,
				amountInput, priceView, rate));
	}

	/**
	 * Re-enables the button on each early exit, so it can be tapped again after a failed check.
	 */
	public void pay(TextView countView, final TextView payButton) {
		this.payButton = payButton;
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtil.showQuickToast(activity, activity.getString(R.string.no_net));
			payButton.setClickable(true);
			return;
		}
		if (!check()) {
			// An empty field shows the net-failure message; a non-empty field whose amount or
			// price is not positive asks for a coin count.
			if (StringUtils.isEmpty(countView.getText() + "")) {
				ToastUtil.showQuickToast(activity, R.string.net_failure);
			} else {
				ToastUtil.showQuickToast(activity, "请输入好题币数");
			}
			payButton.setClickable(true);
			return;
		}
		AjaxParams params = new AjaxParams();
		params.put("mid", user.getMid() + "");
		// The count is truncated, so an input of 12.7 sends 12 while payPrice still reflects 12.7
		// coins.
		params.put("accountPrice", (int) coinCount + "");
		params.put("payPrice", payPrice + "");
		params.put("realPrice", payPrice + "");
		params.put("ruleId", "0");
		http.post("http://api.example/service/grzx/sjpay/createSjKjOrderHTB",
						 params, new RechargeOrderCallBack(this, payButton));

	}

	/**
	 * Does nothing when no user is stored in the application.
	 */
	public void showUser(final CircleImageView image, TextView tv) {
		if (user == null) {
			return;
		}
		String url;
		if (user.getIsThirdUser() == 1) {
			if (!TextUtils.isEmpty(user.getName())) {
				displayName = user.getName();
			} else {
				displayName = user.getNickname();
			}
			tv.setText(displayName);
			if (TextUtils.isEmpty(user.getPhotoPath())) {
				url = "http://api.example" + user.getPhotoPath();
			} else {
				if (!user.getPhotoPath().startsWith("http://")) {
					url = "http://api.example" + user.getPhotoPath();
				} else {
					url = user.getPhotoPath();
				}
			}
		} else {
			photoPath = user.getPhotoPath();
			displayName = user.getName();
			loginName = user.getLoginName();
			// Names longer than 11 characters are cut to 11 plus "..." before the "#p" test, so
			// that test sees the shortened name.
			if (loginName.length() > 11) {
				loginName = loginName.substring(0, 11) + "...";
			}
			// Names starting with "#p" show the stored phone number instead, or placeholder text
			// if there is none.
			if (loginName.startsWith("#p")) {
				loginName = loginName.replace("#p", "");
				if (!StringUtils.isEmpty(user.getPhone())) {
					tv.setText(user.getPhone());
				} else {
					tv.setText("未获取到手机号");
				}
			} else {
				tv.setText(loginName);
			}
			if (TextUtils.isEmpty(photoPath)) {
				url = "http://api.example" + photoPath;
			} else {
				if (!photoPath.startsWith("http://")) {
					url = "http://api.example" + photoPath;
				} else {
					url = photoPath;
				}
			}
		}
		// If loading throws, the default people drawable is set as the background instead.
		try {
			Picasso.with(activity).load(url)
					.placeholder(R.drawable.people)
					.transform(new CropSquareTransformation())
					.error(R.drawable.people).into(image);
		} catch (Exception e) {
			image.setBackgroundResource(R.drawable.people);
		}
	}

	public void setPaying(boolean paying) {
		this.paying = paying;
	}

	/**
	 * Resets the balance to 0 before the request, so fetchUserSum reads 0 until the account reply
	 * updates it; the request is sent even when the no-network toast shows.
	 */
	public void loadAccountSum() {
		accountSum = 0;
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtil.showQuickToast(activity, R.string.no_net);
		}
		String url = "http://api.example"
				+ "/service/grzx/account/getAccount?mid=" + user.getMid();
		http.get(url, new RechargeAccountSumCallBack(this));
	}

	public boolean isPaying() {
		return paying;
	}

	/**
	 * True only when the last parsed amount and price are both positive.
	 */
	public boolean check() {
		return coinCount > 0 && payPrice > 0;
	}

}
