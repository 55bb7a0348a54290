package com.melnoro.msct.famousteachertitle.engine;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.TradeDetail;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * Loads the monthly price of a followed teacher for the subscription detail: the RMB price for
 * online payments, the coin price otherwise. Without network, or when the price cannot be read,
 * the no-network layout replaces the content.
 */
public class TradeDetailEngine {
	/** Monthly RMB price of an online-paid follow, as the server gives it; shown as "…元/月". */
	public static String MONTH_PRICE = "";
	/** Monthly price in coins of a follow paid otherwise. */
	public int accountPrice;

	private Activity activity;
	private FinalHttp http = new FinalHttp();

	public TradeDetailEngine(Activity activity) {
		this.activity = activity;
	}

	public void loadByOnlinePayment(TradeDetail tradeDetail, TextView priceByMonth, TextView price,
			RelativeLayout noNet, ScrollView content, int state) {
		load("http://service.example/service/grzx/myServices/getTeachPrice", true, tradeDetail,
				priceByMonth, price, noNet, content);
	}

	public void loadByOtherPayment(TradeDetail tradeDetail, TextView priceByMonth, TextView price,
			RelativeLayout noNet, ScrollView content, int state) {
		load("http://service.example/service/grzx/myServices/getTeachAccountPrice", false,
				tradeDetail, priceByMonth, price, noNet, content);
	}

	/**
	 * online: the body is a decimal RMB price; otherwise an integer coin price. price shows what
	 * this subscription cost, in the same unit.
	 */
	private void load(String url, final boolean online, final TradeDetail tradeDetail,
			final TextView priceByMonth, final TextView price, final RelativeLayout noNet,
			final ScrollView content) {
		if (!NetworkUtils.isConnected(activity)) {
			showContent(false, noNet, content);
			return;
		}
		http.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String body) {
				String text = body == null ? "" : body.trim();
				try {
					if (online) {
						Double.parseDouble(text);
						MONTH_PRICE = text;
						priceByMonth.setText(MONTH_PRICE + "元/月");
						price.setText(tradeDetail.getPrice() + "元");
					} else {
						accountPrice = Integer.parseInt(text);
						priceByMonth.setText(accountPrice + " 好题币/月");
						price.setText(tradeDetail.getPrice() + " 好题币");
					}
					showContent(true, noNet, content);
				} catch (NumberFormatException e) {
					ToastUtil.showQuickToast(activity, "获取名师信息异常");
					showContent(false, noNet, content);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				ToastUtil.showQuickToast(activity, R.string.net_failure);
				showContent(false, noNet, content);
			}
		});
	}

	private void showContent(boolean loaded, RelativeLayout noNet, ScrollView content) {
		noNet.setVisibility(loaded ? View.GONE : View.VISIBLE);
		content.setVisibility(loaded ? View.VISIBLE : View.GONE);
	}
}
