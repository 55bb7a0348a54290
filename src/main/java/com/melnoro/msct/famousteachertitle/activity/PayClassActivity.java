/*
 * Lists paid micro-lessons through PayClassListController, which owns the list, the two
 * empty-state panels and the loading animation. onCreate shows the loading view and builds the
 * controller. When a screen started from here returns, onActivityResult maps its result code to a
 * sync call on the controller, and the retry button reloads the first page.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.PayClassListController;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class PayClassActivity extends BaseActivity {

	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;

	@ViewInject(id = R.id.rl_loading_anim)
	RelativeLayout rl_loading_anim;
	@ViewInject(id = R.id.iv_loading_anim)
	ImageView iv_loading_anim;
	@ViewInject(id = R.id.listview_pay_class)
	XListView listview_pay_class;

	@ViewInject(id = R.id.no_trade_detail)
	RelativeLayout no_trade_detail;
	@ViewInject(id = R.id.no_trade_detail2)
	RelativeLayout no_trade_detail2;
	@ViewInject(click = "tv_again", id = R.id.tv_again)
	TextView tv_again;

	private PayClassListController payClassActivityEngine;

	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	private void initAcvitity() {
		rl_loading_anim.setVisibility(View.VISIBLE);
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("付费微课");
		rl_btn_list.setVisibility(View.GONE);
	}

	/**
	 * Creates the controller only once; onActivityResult calls it before each sync so the
	 * controller is never null there.
	 */
	private void initDate() {
		if (payClassActivityEngine == null) {
			payClassActivityEngine = new PayClassListController(PayClassActivity.this, listview_pay_class, no_trade_detail, no_trade_detail2, rl_loading_anim, iv_loading_anim);
		}
	}

	public void ll_btn_back(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("TAG", "resultCode--->" + resultCode);
		// Result 81 syncs cached attention, 80 the video state and 1 the attention state; any
		// other code is ignored.
		if (resultCode == 81) {
			initDate();
			payClassActivityEngine.syncCachedAttention();
		} else if (resultCode == 80) {
			initDate();
			payClassActivityEngine.syncVideoState();
		} else if (resultCode == 1) {
			initDate();
			payClassActivityEngine.syncAttention();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_payclass);
		initAcvitity();
		initDate();

	}

	/**
	 * Without a network only a toast is shown; otherwise an existing controller reloads its first
	 * page.
	 */
	public void tv_again(View v) {
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.showQuickToast(getApplicationContext(), getApplicationContext().getString(R.string.no_net));
		} else {
			// If no controller exists yet, a new one is built instead of calling loadFirstPage.
			if (payClassActivityEngine == null) {
				payClassActivityEngine = new PayClassListController(PayClassActivity.this, listview_pay_class, no_trade_detail, no_trade_detail2, rl_loading_anim, iv_loading_anim);
			} else {
				payClassActivityEngine.loadFirstPage();
			}
		}
	}
}
