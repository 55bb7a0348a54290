/*
 * Drives the purchase of the application's current video for the current user, filling the teacher
 * and title labels and showing prices and results. Requests go through one FinalHttp client, and
 * their replies are handled by callback objects that are given this controller, such as the one
 * leading to applyPayInfo. checkBalanceAndPay compares coinBalance with coinPrice and either shows
 * a recharge view or posts a purchase. The other route creates an order; PayResultHandler4 then
 * receives the payment result and triggers loadOrderStatus with tradeNo.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.text.DecimalFormat;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

public class VideoPayController {

	Activity activity;
	private FinalHttp httpClient;
	GloableParams app;
	private User user;
	FamousVideo video;
	private FamousTeacher teacher;
	public FinalDb database;
	public int coinBalance = 0;
	int coinPrice = 5;
	int fromType;
	double price = 5;
	private DecimalFormat wholePriceFormat = new DecimalFormat("00.00");
	private DecimalFormat decimalPriceFormat = new DecimalFormat("0.00");
	Intent intent;
	TextView buttonView;
	private TextView priceView;
	ScrollView scrollView;
	LinearLayout errorLayout;
	private TextView teacherView;
	private TextView titleView;
	ProgressDialog progressDialog;

	String tradeNo;
	String orderInfo;
	/**
	 * Created together with the controller, so it is bound to the looper of the thread that builds
	 * the controller.
	 */
	Handler handler = new PayResultHandler4(this);
	String extraInfo;

	public VideoPayController(Activity activity, ScrollView sv, LinearLayout errorLayout, TextView priceView, TextView buttonView, int fromType,
			TextView teacherView, TextView titleView) {

		this.activity = activity;
		this.buttonView = buttonView;
		this.priceView = priceView;
		this.scrollView = sv;
		this.errorLayout = errorLayout;
		this.teacherView = teacherView;
		this.titleView = titleView;

		this.fromType = fromType;

		httpClient = new FinalHttp();
		app = (GloableParams) activity.getApplication();
		user = app.getUserInfo();
		video = app.getVideo();
		teacher = app.getTeacher();
		// Requires the application to already hold a user, a teacher and a video; the labels are
		// set only when the names are non-empty.
		if (!StringUtils.isEmpty(teacher.getTname())) {
			this.teacherView.setText("名师" + teacher.getTname() + "的微课:");
		}
		if (!StringUtils.isEmpty(video.getTitle())) {
			this.titleView.setText(video.getTitle());
		}
		this.database = DbHelper.getDatabase(activity);
		intent = new Intent();
	}

	void applyPayInfo(String json) {
		JSONObject payInfo = JSONObject.parseObject(json);
		// The reply must be a JSON object with StartTime and EndTime fields, after which the video
		// is marked as paid.
		video.setPayTime(payInfo.getString("StartTime"));
		video.setEndPlayTime(payInfo.getString("EndTime"));
		video.setHasPay(1);

		if (activity != null) {
			showPayDialog();
		}

		// Only when fromType is 2 is the updated video written back to the application object.
		if (fromType == 2) {
			saveVideo();
		}
	}

	private void saveVideo() {
		app.saveVideo(video);
	}

	public void loadAccount() {
		String url = "http://api.example/service/grzx/account/getAccount?mid=" + user.getMid();
		httpClient.get(url, new AccountSumCallBack(this));
	}

	public void buyWithFlower(TextView button) {
		// With a balance of 0 nothing is sent, and the button is made clickable again.
		if (coinBalance == 0) {
			button.setClickable(true);
		} else {
			String url = "http://api.example/service/grzx/flower/buyWkForAndroid?mid=" + user.getMid()
					+ "&vedioId=" + video.getVedio_id();

			httpClient.post(url, new VideoPayCallBack(this, button));
		}
	}

	public void loadFlowerPrice(TextView priceView, TextView buttonView) {
		ProgressDialogHelper.show(activity);
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ProgressDialogHelper.dismiss(progressDialog);
			ToastUtil.showQuickToast(activity, activity.getResources().getString(R.string.no_net));
			errorLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
		} else {
			String url = "http://api.example/service/grzx/flower/getFlowerPrice";

			httpClient.get(url, new PriceCallBack2(this, priceView));
		}
	}

	void loadOrderStatus() {
		// tradeNo must be set before this runs; it is sent as the tradNo parameter.
		String url = "http://api.example/service/grzx/flower/getbuyWkInfo?mid=" + user.getMid() + "&tradNo="
				+ tradeNo;
		httpClient.get(url, new OrderCallBack3(this));
	}

	public void createOrder(TextView button) {
		AjaxParams params = new AjaxParams();
		params.put("mid", "" + user.getMid());
		params.put("vedioId", "" + video.getVedio_id());
		// The price is sent as a double's text, so the default 5 goes out as 5.0.
		params.put("vedioPrice", "" + price);
		params.put("paymentId", "1");
		params.put("eventId", "20");
		String url = "http://api.example/service/grzx/sjpayFlower/createSjKjOrderWk";
		DebugLog.log("urlhttp://api.example/service/grzx/sjpayFlower/createSjKjOrderWk" + "" + params);
		httpClient.post(url, params, new FlowerOrderCallBack(this, button));
	}

	public void showRechargeDialog() {
		new CoinShortageView(this, activity);
	}

	public void checkBalanceAndPay(TextView button) {
		// A balance below the price shows the recharge view, as with balance 3 and price 5; a
		// balance of 5 or more buys directly.
		if (coinBalance == 0 || coinBalance < coinPrice) {
			showRechargeDialog();
			button.setClickable(true);
		} else {
			buyWithFlower(button);
		}
	}

	public void showPayDialog() {
		new PaySuccessView(this, activity);
	}

	public void submitOrder(TextView button) {
		createOrder(button);
	}

	public void showCoinPrice() {
		priceView.setText(coinPrice + " 币");
	}

	public void showPrice() {
		// Prices under 10 use the 0.00 pattern and others use 00.00, so 5 shows as 5.00 and 12.5
		// as 12.50.
		if (price < 10) {
			priceView.setText("¥ " + decimalPriceFormat.format(price));
		} else {
			priceView.setText("¥ " + wholePriceFormat.format(price));
		}
	}
}
