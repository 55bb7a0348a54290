package com.melnoro.msct.famousteachertitle.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Hands an order to Alipay off the main thread and posts the result string to the caller's
 * handler as Message.obj with what = SDK_PAY_FLAG; the handler reads it with PayResult.
 */
public class PayHelper {
	public static final int SDK_PAY_FLAG = 1;

	public static void pay(final Activity activity, String subject, final Handler handler,
			String body, String price, String orderCode, String notifyUrl) {
		final String orderInfo = getOrderInfo(subject, body, price, orderCode, notifyUrl);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}).start();
	}

	private static String getOrderInfo(String subject, String body, String price,
			String orderCode, String notifyUrl) {
		StringBuilder sb = new StringBuilder();
		sb.append("out_trade_no=\"").append(orderCode).append("\"");
		sb.append("&subject=\"").append(subject).append("\"");
		sb.append("&body=\"").append(body).append("\"");
		sb.append("&total_fee=\"").append(price).append("\"");
		sb.append("&notify_url=\"").append(notifyUrl).append("\"");
		sb.append("&service=\"mobile.securitypay.pay\"");
		sb.append("&payment_type=\"1\"");
		sb.append("&_input_charset=\"utf-8\"");
		return sb.toString();
	}
}
