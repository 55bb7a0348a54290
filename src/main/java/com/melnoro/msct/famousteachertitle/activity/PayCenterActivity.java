/*
 * Lets the user pick a payment method and returns the choice to the caller rather than paying
 * here. Each choice finishes with result code 100 and a "mode" extra: 1 for the checkstand entry
 * and 2 for the web entry. The back button finishes without setting a result.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 支付中心
 */
public class PayCenterActivity extends BaseActivity {

	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(click = "pay_checkstand", id = R.id.pay_checkstand)
	LinearLayout pay_checkstand;
	@ViewInject(click = "pay_checkstand_web", id = R.id.pay_checkstand_web)
	LinearLayout pay_checkstand_web;

	/**
	 * Values sent in the "mode" extra; the caller tells the two entries apart by them.
	 */
	private final int mode1 = 1;
	private final int mode2 = 2;

	private void init() {
		tv_title.setText("支付中心");
		rl_btn_list.setVisibility(View.GONE);
	}

	public void ll_btn_back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_center);
		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void pay_checkstand(View v) {
		Intent intent = new Intent();
		intent.putExtra("mode", mode1);
		setResult(100, intent);
		finish();
	}

	public void pay_checkstand_web(View v) {
		Intent intent = new Intent();
		intent.putExtra("mode", mode2);
		setResult(100, intent);
		finish();
	}
}
