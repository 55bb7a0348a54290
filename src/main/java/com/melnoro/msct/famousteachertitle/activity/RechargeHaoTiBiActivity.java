/*
 * Lets the user recharge the coin balance. A RechargePresenter, built in onCreate with the balance
 * view, shows the user's avatar and name, loads the account sum and turns the amount typed into
 * tv_month into a price in tv_price. The confirm button asks the presenter to pay. Leaving the
 * screen after a payment returns result code 1 with the new balance under "haotibiNum", which
 * PayVideoActivity reads in onActivityResult.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.RechargePresenter;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;

import net.tsz.afinal.annotation.view.ViewInject;

public class RechargeHaoTiBiActivity extends BaseActivity {



	@ViewInject(id=R.id.tv_title)
	TextView tv_title;
	

	@ViewInject(id=R.id.rl_btn_list)
	RelativeLayout rl_btn_list;


	@ViewInject(id=R.id.iv_teacherImg)
	CircleImageView iv_teacherImg;
	@ViewInject(id=R.id.tv_myname)
	TextView tv_myname;
	@ViewInject(id=R.id.tv_haonum)
	TextView tv_haonum;
	@ViewInject(id=R.id.tv_month)
	EditText tv_month;
	@ViewInject(id=R.id.tv_price)
	TextView tv_price;//好题币金额
	@ViewInject(click="my_ok_btn",id=R.id.my_ok_btn)
	TextView my_ok_btn;
	@ViewInject(click = "input_keyboard", id = R.id.input_keyboard)
	ImageView input_keyboard;
	
	@ViewInject(click="ll_btn_back",id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	
	private RechargePresenter rechargeHaoTiBiActivityEngine;
	Intent intent;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechargehaotibi);
		// Stays empty until the user leaves after a payment, when it carries the balance back as
		// the result.
		intent = new Intent();
		initTitleView();
		// Built before initView, because initView calls the presenter straight away.
		rechargeHaoTiBiActivityEngine = new RechargePresenter(RechargeHaoTiBiActivity.this,tv_haonum);
		initView();
	}
	
	public void initTitleView(){
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("充值好题币");
	}
	
	public void initView(){
		rechargeHaoTiBiActivityEngine.showUser(iv_teacherImg, tv_myname);//用户信息
		rechargeHaoTiBiActivityEngine.loadAccountSum();
		rechargeHaoTiBiActivityEngine.fetchExchangeRate(tv_month, tv_price);
        // When the amount field holds Spannable text, the cursor is moved to the end of any
        // prefilled amount so typing continues after it.
        CharSequence text = tv_month.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
	}
	
	/**
	 * 输入键盘点击事件
	 * @param v
	 */
	public void input_keyboard(View v){
		KeyboardUtil.focusAndToggleSoftInput(RechargeHaoTiBiActivity.this.getApplicationContext(), tv_month);
	}
	
	public void ll_btn_back(View v) {
		KeyboardUtil.hideKeyboard(RechargeHaoTiBiActivity.this.getApplicationContext(), tv_month);
		// Only after a payment does the screen report a balance. Otherwise it closes with no
		// result set, and the caller keeps its old balance.
		if(rechargeHaoTiBiActivityEngine.isPaying()){
			intent.putExtra("haotibiNum", rechargeHaoTiBiActivityEngine.fetchUserSum());
			setResult(1,intent);
			finish();
		}
		else {
			finish();
		}
		
	}
	public void my_ok_btn(View v){
		// Taps are ignored while the button is not clickable. After this check the button is
		// disabled and handed to pay.
		if(!my_ok_btn.isClickable())return;
		my_ok_btn.setClickable(false);
		if(rechargeHaoTiBiActivityEngine == null){
			rechargeHaoTiBiActivityEngine = new RechargePresenter(RechargeHaoTiBiActivity.this,tv_haonum);
		}
		rechargeHaoTiBiActivityEngine.pay(tv_price, my_ok_btn);

	}
	@Override
	public void onBackPressed() {
		// Reports the same result code and balance as the on-screen back action, but does not hide
		// the keyboard first.
		if(rechargeHaoTiBiActivityEngine.isPaying()){
			setResult(1,intent);
			intent.putExtra("haotibiNum", rechargeHaoTiBiActivityEngine.fetchUserSum());
			finish();
		}else {
			finish();
		}
		
	}
	
}
