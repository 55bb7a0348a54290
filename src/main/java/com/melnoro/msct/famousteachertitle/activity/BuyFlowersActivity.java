/*
 * Screen for buying flowers, where the count is typed into an EditText and paid either with coin
 * balance or at the checkout. FlowerBuyDialog does the work: it loads the account, fills the price
 * views, checks the balance, buys and creates orders. SELECTED_PAY_STATE records the chosen
 * method: 0 none, 1 coins, 2 checkout. onCreate loads the account and then selects coins as the
 * default. Leaving the screen returns result code 1.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.FlowerBuyDialog;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.annotation.view.ViewInject;

public class BuyFlowersActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(id = R.id.tv_title)
	private TextView tv_Title;
	
	@ViewInject(id = R.id.iv_btn_list)
	private ImageView iv_btn_list;

	@ViewInject(id = R.id.input_keyboard)
	private ImageView input_keyboard;// 数字键盘
	
	@ViewInject(id = R.id.ll_btn_back)
	private LinearLayout ll_btn_back;

	@ViewInject(id = R.id.tv_price)
	private TextView tv_price;

	@ViewInject(id = R.id.tv_price_yu)
	private TextView tv_price_yu;

	@ViewInject(id = R.id.tv_month)
	private EditText tv_month;
	@ViewInject(id=R.id.tv_tea_name)//花的老师名字
	private TextView tv_tea_name;
	@ViewInject(id=R.id.tv_tea_pricebymonth)//花的老师月价格
	private TextView tv_tea_pricebymonth;

	@ViewInject(click="okBtnOnClick",id=R.id.my_ok_btn)
	TextView myOkBtn;

	Context context;
	FlowerBuyDialog myEngine;
	Intent intent;
	InputMethodManager imm;
	@ViewInject(click = "pay_checkstand",id=R.id.pay_checkstand)
	RelativeLayout pay_checkstand;
	@ViewInject(click="pay_checkstand_hao",id=R.id.pay_checkstand_hao)
	RelativeLayout pay_checkstand_hao;
	@ViewInject(id=R.id.rb_suggest_hao)
	ImageView rb_suggest_hao;
	@ViewInject(id=R.id.rb_suggest_checkstand)
	ImageView rb_suggest_checkstand;

	/**
	 * 1：代表选中好题币 2：收银台被选中
	 */
	private int SELECTED_PAY_STATE=0;

	@ViewInject(id=R.id.sv_content)
	ScrollView sv_content;
	@ViewInject(id=R.id.ll_nonet)
	LinearLayout ll_nonet;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyflowers);
		this.context = this;
		initView();

		intent = new Intent();
		imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);     

		// The engine has to exist before pay_checkstand_hao runs below, because that handler calls
		// selectPayType on it.
		myEngine = new FlowerBuyDialog(this,this.tv_price,this.tv_price_yu, this.tv_month, this.tv_tea_pricebymonth,sv_content,ll_nonet);
		//进度条，先显示，等待访问网络完毕后在消失
		ProgressDialogHelper.show(BuyFlowersActivity.this);
		myEngine.loadAccount();
		// Calls the coin click handler directly so coins are preselected, setting the state to 1.
		pay_checkstand_hao(pay_checkstand_hao);
	}

	private void initView() {
		tv_Title.setText("购买鲜花");
		tv_tea_name.setText("鲜花");
		iv_btn_list.setVisibility(View.GONE);
		input_keyboard.setOnClickListener(this);
		//点击事件
		ll_btn_back.setOnClickListener(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	private void back() {
		// The keyboard is hidden only while the input method is active.
		if(imm.isActive()){
			KeyboardUtil.hideKeyboard(getApplicationContext(), tv_month);
		}
		// Result code 1 is the same code that onActivityResult here treats as the signal to reload
		// the account.
		setResult(1,intent);
		finish();
	}
	/**
	 * 监听返回按钮
	 */
	@Override
	public void onBackPressed() {
		back();
	}
	public void okBtnOnClick(View v) {
		// Disabled to block repeated taps. Each validation failure re-enables it before returning,
		// and on the paths that go to the engine the button is passed along.
		myOkBtn.setClickable(false);
		// State 0 means no payment method is chosen.
		if(SELECTED_PAY_STATE==0){
			ToastUtil.showQuickToast(BuyFlowersActivity.this, "请选择支付方式");
			myOkBtn.setClickable(true);
			return;
		}
		if (StringUtils.isEmpty(tv_month.getText().toString())) {
			ToastUtil.showQuickToast(context, "请输入鲜花数");
			myOkBtn.setClickable(true);
			return;
		}
		if(imm.isActive()){
			KeyboardUtil.hideKeyboard(getApplicationContext(), tv_month);
		}

		// With coins, the balance is checked first. If it is too low, a dialog opens and the
		// button is re-enabled; otherwise the engine buys.
		if(SELECTED_PAY_STATE==1 ){//使用好题币支付
			if(myEngine.isBalanceInsufficient()){
				showNoMoneyDialog();
				myOkBtn.setClickable(true);
			}else{
				myEngine.buyFlowers(myOkBtn);		
			}	
		}else if(SELECTED_PAY_STATE==2 ){  //使用收银台支付
			myEngine.createOrder(myOkBtn);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1 from a started screen reloads the account so the balance shown is current.
		if (resultCode == 1) {
		myEngine.loadAccount();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// The back arrow and the keyboard icon are wired here through setOnClickListener in
		// initView, not through ViewInject.
		switch (v.getId()) {
		case R.id.ll_btn_back:
			back();
			break;
		case R.id.input_keyboard:
			KeyboardUtil.focusAndToggleSoftInput(getApplicationContext(), tv_month);
			break;		
		}
	}
	public void showNoMoneyDialog(){
		new InsufficientFlowerCoinHandler(this, this);
	}
	//选择支付方式
	public void pay_checkstand(View v){
		// Selecting checkout sets state 2 and swaps the icons: haotibi2 marks the chosen option
		// and haotibi1 the other.
		SELECTED_PAY_STATE=2;
		rb_suggest_checkstand.setBackgroundResource(R.drawable.haotibi2);
		rb_suggest_hao.setBackgroundResource(R.drawable.haotibi1);
		myEngine.selectPayType(2);
	}
	public void pay_checkstand_hao(View v){
		SELECTED_PAY_STATE=1;
		rb_suggest_hao.setBackgroundResource(R.drawable.haotibi2);
		rb_suggest_checkstand.setBackgroundResource(R.drawable.haotibi1);
		myEngine.selectPayType(1);	
	}
}
