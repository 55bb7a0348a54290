/*
 * Lets the user choose one of five reasons with radio buttons and add free text when cancelling
 * attention to a teacher. The reason id, title and text come in through the launching intent and
 * are used to prefill the screen. Submitting returns the typed text with the held id and title.
 * Backing out unchecks the buttons and returns empty values. Both exits use result code 200, so
 * the caller can only tell them apart by the extras: id 0 with empty strings means the user backed
 * out.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.InputLimitHelper;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

public class CancelAttentionReasonActivity extends BaseActivity {

	@ViewInject(id=R.id.et_rests_content)
	EditText et_rests_content;

	@ViewInject(id=R.id.rests_content)
	LinearLayout rests_content;

	@ViewInject(click="ll_btn_back",id=R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	@ViewInject(click="tv_ok",id=R.id.tv_ok)
	TextView tv_ok;
	@ViewInject(id=R.id.tv_title)
	TextView tv_title;
	
	@ViewInject(id=R.id.rg_group)
	RadioGroup rg_group;
	@ViewInject(id=R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(id=R.id.rb_suggest_one)
	RadioButton rb_suggest_one;
	@ViewInject(id=R.id.rb_suggest_two)
	RadioButton rb_suggest_two;
	@ViewInject(id=R.id.rb_suggest_three)
	RadioButton rb_suggest_three;
	@ViewInject(id=R.id.rb_suggest_four)
	RadioButton rb_suggest_four;
	@ViewInject(id=R.id.rb_suggest_five)
	RadioButton rb_suggest_five;
	
	int cancelReasonId;
	String cancelReasonTitle="";
	private String cancelReasonContent = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_attention);

		// Defaults to 0 when the extra is missing. Ids 1 to 5 select the matching radio button in
		// init.
		cancelReasonId = getIntent().getIntExtra("cancelReasonId",0);
		cancelReasonContent = getIntent().getStringExtra("cancelReasonContent");
		cancelReasonTitle = getIntent().getStringExtra("cancelReasonTitle");
		editTextListen();
		init();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void init() {
		tv_title.setText("取消关注理由");
		tv_ok.setVisibility(View.VISIBLE);
		tv_ok.setText("提交");
		rl_btn_list.setVisibility(View.GONE);
		
		et_rests_content.setText(cancelReasonContent);
		if(cancelReasonId==1){
			rb_suggest_one.setChecked(true);
		}else if(cancelReasonId==2){
			rb_suggest_two.setChecked(true);
		}else if(cancelReasonId==3){
			rb_suggest_three.setChecked(true);
		}else if(cancelReasonId==4){
			rb_suggest_four.setChecked(true);
		}else if(cancelReasonId==5){
			rb_suggest_five.setChecked(true);
		}else{
			// Any other id, including 0, leaves all five buttons unchecked.
			rb_suggest_one.setChecked(false);
			rb_suggest_two.setChecked(false);
			rb_suggest_three.setChecked(false);
			rb_suggest_four.setChecked(false);
			rb_suggest_five.setChecked(false);
		}
		
		// The listener is attached after the prefill checks, so setting the initial button does
		// not trigger it.
		rg_group.setOnCheckedChangeListener(new CancelReasonCheckListener(this));
	}

	/**
	 * 监听返回--放弃修改
	 */
	@Override
	public void onBackPressed() {
		finishActivity();
	}

	private void editTextListen() {
		// Attached before init writes the prefilled text, so that text also passes through the
		// watcher.
		new InputLimitHelper().attachWatcher(et_rests_content,this);
	}
	/**
	 * Sends back the edited text together with the id and title as the fields hold them now.
	 */
	public void tv_ok(View v) {
		String EditStr = "";
		Intent intent=new Intent();
		EditStr = et_rests_content.getText().toString();
		
		//关闭软键盘
		hideSoftInputFromWindow();

		rb_suggest_five.isChecked();
		
		intent.setClass(this, AttentionTeacherActivity.class);
		intent.putExtra("cancelReasonContent", EditStr);
		intent.putExtra("cancelReasonTitle", cancelReasonTitle);
		intent.putExtra("cancelReasonId", cancelReasonId);
		setResult(200, intent);
		finish();
	}


	public void ll_btn_back(View v) {
		hideSoftInputFromWindow();
		finishActivity();
	}

	/**
	 * Unchecks every button and returns an empty title, empty text and id 0 under the same result
	 * code 200 as submit.
	 */
	private void finishActivity() {
		Intent intent=new Intent();
		rb_suggest_one.setChecked(false);
		rb_suggest_two.setChecked(false);
		rb_suggest_three.setChecked(false);
		rb_suggest_four.setChecked(false);
		rb_suggest_five.setChecked(false);
		intent.putExtra("cancelReasonContent", "");
		intent.putExtra("cancelReasonTitle", "");
		intent.putExtra("cancelReasonId", 0);
		setResult(200, intent);
		finish();
	}
	/**
	 * Hides the keyboard using the window token of the reason EditText.
	 */
	private void hideSoftInputFromWindow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(CancelAttentionReasonActivity.this.et_rests_content.getWindowToken(), 0);
	}
}
