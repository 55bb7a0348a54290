/*
 * Collects a feedback message with optional phone, QQ and email, and posts it to the feedback
 * service together with device and app details. onCreate runs init, which sets up the header and
 * attaches one watcher to each input, and then editTextListen, which adds an input-limit watcher
 * to the message field, so that field carries two watchers. Tapping tv_ok hides the keyboard,
 * requires a non-blank message and a network connection, and then posts through the shared
 * FinalHttp instance. The reply goes to FeedbackIdeaCallback, which receives this activity.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.InputLimitHelper;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

public class FeedbackIdeaActivity extends BaseActivity{
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;

	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;

	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(click = "tv_ok", id = R.id.tv_ok)
	TextView tv_ok;

	@ViewInject(id = R.id.et_feedback)//反馈内容
	EditText et_feedback;

	@ViewInject(id = R.id.et_feedback_phone)//联系电话
	EditText et_feedback_phone;

	@ViewInject(id = R.id.et_feedback_qq)//QQ号码
	EditText et_feedback_qq;

	@ViewInject(id = R.id.et_feedback_email)//邮箱号码
	EditText et_feedback_email;

	@ViewInject(id = R.id.sl_send)
	ScrollView sl_send;

	@ViewInject(id = R.id.ll_succeed)
	LinearLayout ll_succeed;

	/**
	 * 网络连接
	 */
	private FinalHttp finalHttp;
	/**
	 * 反馈内容是否为空，手机号码是否正确
	 */
	boolean content=false,phone=false,qq=false,email=false;
	/**
	 * 对话框
	 */
	ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_idea);
		// init and editTextListen both use the injected views, so they run only after
		// setContentView has inflated the layout.
		init();
		editTextListen();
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

	/**
	 * 监听反馈内容输入
	 */
	private void editTextListen(){
		InputLimitHelper inputLimitHelper = new InputLimitHelper();
		inputLimitHelper.attachWatcher(et_feedback,this.getApplicationContext());
	}
	/**
	 * 初始化标题栏和输入监听
	 */
	private void init(){

		tv_title.setText("反馈意见");
		rl_btn_list.setVisibility(View.GONE);
		tv_ok.setVisibility(View.VISIBLE);
		tv_ok.setText("提交");
		// The submit text starts grey and not clickable; each watcher below is built with this
		// activity.
		tv_ok.setTextColor(Color.LTGRAY);
		tv_ok.setClickable(false);

		//监听反馈内容
		et_feedback.addTextChangedListener(new FeedbackContentWatcher(this));
		//监听手机号码
		et_feedback_phone.addTextChangedListener(new FeedbackPhoneWatcher(this));
		//监听qq号码
		et_feedback_qq.addTextChangedListener(new FeedbackQqWatcher(this));
		//监听邮箱号码
		et_feedback_email.addTextChangedListener(new FeedbackEmailWatcher(this));
	}

	/**
	 * 左上角返回按钮监听
	 */
	public void ll_btn_back(View v){
		finish();
	}

	/**
	 * 右上角完成按钮监听
	 */
	public void tv_ok(View v){
		// Trimmed, so a message made only of spaces counts as empty and is rejected below; the
		// contact fields read further down are sent untrimmed and may be empty strings.
		String content = et_feedback.getText().toString().trim();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Each input's window token is used to hide the keyboard before any check, so it closes
		// whether or not a request is sent.
		inputManager.hideSoftInputFromWindow(et_feedback.getWindowToken(),0);//隐藏键盘
		inputManager.hideSoftInputFromWindow(et_feedback_phone.getWindowToken(),0);//隐藏键盘
		inputManager.hideSoftInputFromWindow(et_feedback_qq.getWindowToken(),0);//隐藏键盘
		inputManager.hideSoftInputFromWindow(et_feedback_email.getWindowToken(),0);//隐藏键盘

		if(StringUtils.isEmpty(content)){
			ToastUtil.showQuickToast(getApplicationContext(),"请输入反馈内容！");
		}else{
			String phone = et_feedback_phone.getText().toString();
			String qq = et_feedback_qq.getText().toString();
			String email = et_feedback_email.getText().toString();
			if(!NetworkUtils.isNetworkAvailable(getApplicationContext())){
				ToastUtil.showQuickToast(getApplicationContext(), R.string.no_net);
			}else{
				// The shared client is fetched on the first submit that reaches this point and
				// kept for later taps.
				if(finalHttp==null){
					finalHttp = FinalHttpHolder.getHttp();
				}
				AjaxParams params = new AjaxParams();
				params.put("content", content);
				params.put("phone", phone);
				params.put("qq", qq);
				params.put("email", email);
				// Concatenating with "" turns a null value into the text "null" instead of
				// dropping the key.
				params.put("osVersion", ""+Build.VERSION.RELEASE);//操作系统版本
				params.put("phoneModel", ""+Build.MODEL);//手机型号
				// The fixed string "3" is sent as the client marker on every request.
				params.put("apkType", "3");//客户端标识
				try {
					// If the package lookup fails, the stack trace is printed and apkVersion is
					// left out, but the post below still goes ahead.
					params.put("apkVersion", ""+getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// The request runs asynchronously and nothing here blocks a second tap, so each
				// tap that passes the checks sends another post.
				finalHttp.post("http://api.teacher-app.example/service/grzx/feedback/addFeedback",params,new FeedbackIdeaCallback(FeedbackIdeaActivity.this));
			}
		}
	}
}
