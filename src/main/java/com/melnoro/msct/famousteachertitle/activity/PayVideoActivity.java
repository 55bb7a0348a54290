/*
 * Lets the user buy a paid video lesson, paying either from the in-app coin balance or through a
 * checkout order. Views are bound by ViewInject annotations. onCreate hands the price, balance and
 * teacher views to a VideoPayController, which does the loading and paying. The two payment rows
 * set SELECTED_PAY_STATE and ask the controller to redisplay the price, and the confirm button
 * routes to the controller call that matches that state. A result from the recharge screen
 * refreshes the shown balance and the controller's coinBalance.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.VideoPayController;
import com.melnoro.msct.famousteachertitle.view.MyTextView;

import net.tsz.afinal.annotation.view.ViewInject;

public class PayVideoActivity extends BaseActivity {
	

	@ViewInject(id=R.id.tv_title)
	private TextView tv_Title;

	@ViewInject(id=R.id.rb_suggest_checkstand)
	ImageView rb_suggest_checkstand;
	@ViewInject(id=R.id.rb_suggest_hao)
	ImageView rb_suggest_hao;
	@ViewInject(click="pay_checkstand",id=R.id.pay_checkstand)
	RelativeLayout pay_checkstand;
	@ViewInject(click="pay_checkstand_hao",id=R.id.pay_checkstand_hao)
	RelativeLayout pay_checkstand_hao;

	@ViewInject(click="iv_btn_back",id=R.id.iv_btn_back)
	MyTextView iv_btn_back;

	@ViewInject(click="my_ok_btn",id=R.id.my_ok_btn)
	private TextView my_ok_btn;

	@ViewInject(id=R.id.iv_btn_list)
	private ImageView iv_btn_list;
	
	@ViewInject(id=R.id.tv_price)
	private TextView tv_price;
	
	@ViewInject(id=R.id.tv_price_yu)
	private TextView tv_price_yu;
	
	@ViewInject(id=R.id.ll_btn_back)
	private LinearLayout ll_btn_back;
	
	private VideoPayController mEngine;
	
	@ViewInject(id=R.id.tv_tea_name)
	private TextView tv_tea_name;
	@ViewInject(id=R.id.tv_tea_pricebymonth)
	private TextView tv_tea_pricebymonth;
	
	@ViewInject(id=R.id.sv_content)
	ScrollView sv_content;
	
	@ViewInject(id=R.id.ll_nonet)
	LinearLayout ll_nonet;
	
	/**
	 * Read from the launching Intent and passed to the controller; it is 0 when the extra is
	 * absent.
	 */
	private int videoOrSynopsis;
	
	/**
	 * 1 means coin payment and 2 means checkout payment. It stays 0 only until onCreate preselects
	 * coin payment.
	 */
	private int SELECTED_PAY_STATE = 0;
	
	private void initView(){
		tv_Title.setText("购买微课");
		iv_btn_list.setVisibility(View.GONE);
		iv_btn_back.setBackgroundResource(R.drawable.tishi_close);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_vedio);
		
		
		videoOrSynopsis = getIntent().getIntExtra("videoOrSynopsis", 0);
		
		initView();
		// The controller must exist before the preselection below, because pay_checkstand_hao
		// calls mEngine.showCoinPrice.
		mEngine = new VideoPayController(PayVideoActivity.this,sv_content,ll_nonet,tv_price,
				tv_price_yu,videoOrSynopsis,tv_tea_name,tv_tea_pricebymonth);
		pay_checkstand_hao(pay_checkstand_hao);
		/**
		 * 老师定价
		 */
		mEngine.loadFlowerPrice(tv_price, tv_price_yu);
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}	
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	public void iv_btn_back(View v){
		finish();
	}
	/**
	 * 提交订单
	 * @param v
	 */
	public void my_ok_btn(View v){
		// The button is disabled at once so a second tap cannot start a second payment. The button
		// is handed to the controller calls below.
		my_ok_btn.setClickable(false);
		// Any state other than 1, including 2, goes through submitOrder.
		if (SELECTED_PAY_STATE == 1) {
			mEngine.checkBalanceAndPay(my_ok_btn);
		} else {
			mEngine.submitOrder(my_ok_btn);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 with a "haotibiNum" extra is what RechargeHaoTiBiActivity sends back after
		// a payment. Any other result leaves the balance as it was.
		if(resultCode == 1 && data!=null && tv_price_yu != null){
			int haoTiBi = data.getIntExtra("haotibiNum", 0);
			tv_price_yu.setText(haoTiBi+"");
			if(mEngine == null){
				mEngine = new VideoPayController(PayVideoActivity.this,sv_content,ll_nonet,tv_price,
						tv_price_yu,videoOrSynopsis,tv_tea_name,tv_tea_pricebymonth);
			}
			// Keeps the controller's balance in step with the displayed one, so a later coin
			// payment checks the new amount.
			mEngine.coinBalance = haoTiBi;
		}
	}
	//切换支付
	public void pay_checkstand(View v){
		SELECTED_PAY_STATE = 2;
		rb_suggest_checkstand.setBackgroundResource(R.drawable.haotibi2);
		rb_suggest_hao.setBackgroundResource(R.drawable.haotibi1);
		mEngine.showPrice();
	}
	public void pay_checkstand_hao(View v){
		SELECTED_PAY_STATE = 1;
		rb_suggest_hao.setBackgroundResource(R.drawable.haotibi2);
		rb_suggest_checkstand.setBackgroundResource(R.drawable.haotibi1);
		mEngine.showCoinPrice();
	}
	

}
