/*
 * Opens, inside a WebView, an order page for paying to follow a famous teacher, and asks the
 * server for the latest service detail when the user leaves. onCreate builds the order URL from
 * the intent extras "price", "month", "endTime" and "teacher" plus the user's mid;
 * PayForAttentionWebViewClient handles the page. Both the toolbar back button and the system back
 * key call getTradeDetail. That method shows a progress dialog and passes the response to
 * PayForAttentionCallBack.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

public class PayForAttentionByWebActivity extends BaseActivity {
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;

	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(id = R.id.webView)
	WebView webView;

	GloableParams params;
	private int mid;

	ProgressDialog mProgressDialog;

	private FinalHttp http;
	private FamousTeacherInfo teacher;

	private void getTradeDetail() {
		// eventId=1 and entityId (the teacher's mid) match the values sent in the order URL built
		// in onCreate.
		String url = "http://api.example/service/grzx/myServices/getLateServiceDetail?mid=" + mid + "&entityId=" + teacher.getMid() + "&eventId=1";

		// The FinalHttp client is created on first use and reused for later requests.
		if (http == null) {
			http = new FinalHttp();
		}
		ProgressDialogHelper.showProgressDialog(PayForAttentionByWebActivity.this);
		http.get(url, new PayForAttentionCallBack(PayForAttentionByWebActivity.this));

	}

	private void initView() {
		tv_title.setText("在线支付");
		rl_btn_list.setVisibility(View.GONE);
	}

	/**
	 * Does not call finish here; it only starts the detail request.
	 */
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
		String price = bundle.getString("price");
		String month = bundle.getString("month");
		String time = bundle.getString("endTime");
		// An empty or literal "null" end time becomes null, and string concatenation then writes
		// it as "startTime=null": time "" gives "...&startTime=null".
		String endTime = StringUtils.isEmpty(time) || "null".equals(time) ? null : time;
		teacher = (FamousTeacherInfo) bundle.getSerializable("teacher");
		String description = "关注名师" + teacher.getTname() + "的题集、指津、微课、课件";
		// All values, including the Chinese description, are joined into the query as they are.
		String param = "paymentId=2&eventId=1&mid=" + mid + "&payPrice=" + price + "&month=" + month + "&entityId=" + teacher.getMid() + "&description=" + description + "&startTime=" + endTime;
		String url = "http://api.example/service/grzx/sjpay/createMsOrderWy?" + param;
		WebSettings webSettings = webView.getSettings();
		// JavaScript and file access are enabled for the payment page loaded below.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webView.setWebViewClient(new PayForAttentionWebViewClient(PayForAttentionByWebActivity.this));
		webView.loadUrl(url);

	}
}
