/*
 * Opens, inside a WebView, an order page built from the "haotibi" amount and the price passed in
 * the intent, and asks the server for the latest account detail when the user leaves. onCreate
 * builds the order URL with the user's mid; PayHaotibiWebViewClient handles the page. Both the
 * toolbar back button and the system back key call getTradeDetail. That method shows a progress
 * dialog and passes the response to PayHaotibiCallBack.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

public class PayHaotibiByWebActivity extends BaseActivity {
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;

	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(id = R.id.webView)
	WebView webView;
	@ViewInject(id = R.id.iv_mainupordown)
	ImageView iv_mainupordown;
	@ViewInject(id = R.id.iv_btn_list)
	ImageView iv_btn_list;

	GloableParams params;
	private int mid;

	ProgressDialog mProgressDialog;

	private FinalHttp http;

	private void getTradeDetail() {
		// The query is keyed by the user's mid alone.
		String url = "http://api.example/service/grzx/account/getLastAccountDetail?mid=" + mid;

		// The FinalHttp client is created on first use and reused for later requests.
		if (http == null) {
			http = new FinalHttp();
		}
		ProgressDialogHelper.showProgressDialog(PayHaotibiByWebActivity.this);
		http.get(url, new PayHaotibiCallBack(PayHaotibiByWebActivity.this));

	}

	private void initView() {
		tv_title.setText("在线支付");
		rl_btn_list.setVisibility(View.GONE);
		iv_mainupordown.setVisibility(View.GONE);
		iv_btn_list.setVisibility(View.GONE);
	}

	public void ll_btn_back(View v) {
		getTradeDetail();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		getTradeDetail();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paybyweb);
		initView();

		params = (GloableParams) getApplicationContext();
		mid = params.getUserInfo().getMid();

		Bundle bundle = getIntent().getExtras();
		// getInt returns 0 when the extra is missing, so the order then carries accountPrice=0.
		int haotibi = bundle.getInt("haotibi");
		String price = bundle.getString("price");
		// An empty or literal "null" price becomes null and is written as "null" into both
		// payPrice and realPrice; a price of "10" is sent unchanged in both.
		String s = StringUtils.isEmpty(price) || "null".equals(price) ? null : price;
		// ruleId is always sent as 0.
		String param = "mid=" + mid + "&accountPrice=" + haotibi + "&payPrice=" + s + "&realPrice=" + s + "&ruleId=0";
		String url = "http://api.example/service/grzx/sjpay/createSjWyOrderHTB?" + param;

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webView.setWebViewClient(new PayHaotibiWebViewClient(PayHaotibiByWebActivity.this));
		webView.loadUrl(url);

	}

}
