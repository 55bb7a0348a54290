/*
 * Login screen offering account and password login, QQ and Sina Weibo login, and links to
 * registration and student-number login. Normal login goes through LoginManager. The third-party
 * flows hand this activity to listener and callback classes, which can then call its
 * package-visible steps: sendMessege fetches a Weibo profile, hadRegistUserlogin asks the server
 * about the third-party account, loginSuccess stores the user and resetLoginActivity opens the
 * registration-info screen. The fields finalHttp, ajaxParams, intent and mProgressDialog are
 * shared across these steps, so values put in by one button handler reach later requests and
 * screens.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.LoginManager;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.AccessTokenUtil;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.MyOnFocusChangeListener;
import com.melnoro.msct.famousteachertitle.view.MyTextView;
import com.melnoro.msct.famousteachertitle.view.MyTextWatcher;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

/**
 * @Description: 登陆页面，点击“登录”登录，按返回键退出
 */
public class LoginActivity extends BaseActivity {
	
	/** 用户名输入框 */
	@ViewInject(id = R.id.et_userName)
	EditText et_userName;
	/** 密码输入框 */
	@ViewInject(id = R.id.et_password)
	EditText et_password;
	/** 登录 */
	@ViewInject(click = "btn_login", id = R.id.btn_login)
	Button btn_login;
	/** 注册 */
	@ViewInject(click = "btn_regist", id = R.id.btn_regist)
	Button btn_regist;
	/** 删除用户名 */
	@ViewInject(click = "iv_deleteName", id = R.id.iv_deleteName)
	ImageView iv_deleteName;
	
	@ViewInject(id = R.id.ll_login)
	LinearLayout ll_login;
	
	/** 删除密码 */
	@ViewInject(click = "iv_deletePassword", id = R.id.iv_deletePassword)
	ImageView iv_deletePassword;
	/**返回键*/
	MyTextView iv_btn_back;
	/** 学号登录 */
	@ViewInject(click = "iv_student", id = R.id.iv_student)
	ImageView iv_student;
	/**http*/
	FinalHttp finalHttp;
	/**
	 * 请求参数
	 */
	AjaxParams ajaxParams;
	/** 跳转用的Intent */
	Intent intent;
	/** 用户名*/
	private String userName;
	/** sp存储*/
	SharedPreferences sp;
	FinalDb db;
	/** 第三方登录*/
	//是否已注册过
	boolean hadRegist;
	//QQ
	/** QQ登录 */
	@ViewInject(click = "loginByQQ", id = R.id.loginByQQ)
	ImageView loginByQQ;
	/** QQ接口实例 */
	Tencent mtTencent;
	QQAuth qqAuth;
	/**用于获取用户信息类*/
	UserInfo mInfo;
	/**QQ接口回调*/
	private LoginTencentListener uiListener;
	//新浪微博
	/** 新浪微博登录 */
	@ViewInject(click = "loginBySina", id = R.id.loginBySina)
	ImageView loginBySina;

	/** 普通登录 */
	private LoginManager loginEngine;
	/** 新浪微博授权对象*/
	private WeiboAuth weiboAuth;
	/**
	 * Kept in a field because onActivityResult must forward the SSO result to it.
	 */
	private SsoHandler mSsoHandler;
	Oauth2AccessToken mAccessToken;
	final String user_hint = "博学云会员号/手机号";
	final String pws_hint = "密码";

	/**
	 * Hint text size in dp, because the span below is created with dip set to true.
	 */
	private final int TEXT_HINT_SIZE = 14;

	/**
	 * 描述：设置hint尺寸大小.
	 * @param content
	 * @return
	 */
	private SpannedString changeHintSize(String content) {
		// One size span covers the whole hint, so the hint shows at 14dp whatever the input's text
		// size; the SpannedString copy returned is immutable.
		SpannableString spannableString = new SpannableString(content);
		// 新建一个属性对象,设置文字的大小
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(TEXT_HINT_SIZE, true);
		// 附加属性到文本
		spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return new SpannedString(spannableString);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		// params is not declared in this class, so it comes from the base class; the application
		// object holds the global state.
		params = (GloableParams) getApplication();//获取全局变量
		params.addActivity(this);
		intent = new Intent();
		// Reset to 0 every time this screen is created.
		params.setCount(0);//每次进登录页  给个标志
		finalHttp = new FinalHttp();
		ajaxParams = new AjaxParams();
		loginEngine = new LoginManager(this);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		// The last user name saved under "userName" in the "config" preferences; null when nothing
		// was saved.
		userName = sp.getString("userName", null);
		db = DbHelper.getDatabase(LoginActivity.this);
		//登录页面 显示上一次登录的记录
		if(userName!=null){
			et_userName.setText(userName);
			// editText的光标移于文本最后
			CharSequence etext = et_userName.getText();
			// An EditText returns an Editable, which is Spannable, so the cursor is moved to the
			// end of the restored name.
			if (etext instanceof Spannable) {
				Selection.setSelection((Spannable) etext, etext.length());
			}
		}
		//监听程序
		init();
		et_userName.setHint(changeHintSize(user_hint));
		et_password.setHint(changeHintSize(pws_hint));
	}
	/**
	 * 监听程序
	 */
	private void init(){
		// Each input gets a watcher and a focus listener tied to its own clear icon.
		et_userName.addTextChangedListener(new MyTextWatcher(iv_deleteName));
		et_userName.setOnFocusChangeListener(new MyOnFocusChangeListener(et_userName,iv_deleteName));
		et_password.setOnFocusChangeListener(new MyOnFocusChangeListener(et_password,iv_deletePassword));
		et_password.addTextChangedListener(new MyTextWatcher(iv_deletePassword));
	}
	/**
	 * 描述：普通登录.
	 * @param v the v
	 */
	public void btn_login(View v) {
		// Both values are passed to LoginManager untrimmed and without empty checks here.
		String userName = et_userName.getText().toString();
		String password = et_password.getText().toString();
		KeyboardUtil.hideKeyboard(
				getApplicationContext(), et_password);
		if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
			ToastUtil.showQuickToast(LoginActivity.this,
					R.string.no_net);
		} else {
			loginEngine.login(userName, password);
		}	
	}
	/**
	 * 描述：普通注册.
	 * @param v the v
	 */
	public void btn_regist(View v) {
		Intent intent = new Intent(LoginActivity.this,
				UserRegisterActivity.class);
		startActivity(intent);
	}
	/**
	 * 描述：删除用户名.
	 * @param v the v
	 */
	public void iv_deleteName(View v) {
		et_userName.setText("");
		iv_deleteName.setVisibility(View.GONE);
	}
	/**
	 * 描述：删除密码.
	 * @param v the v
	 */
	public void iv_deletePassword(View v) {
		et_password.setText("");
		iv_deletePassword.setVisibility(View.GONE);
	}
	/**
	 * 描述：学号登录.
	 * @param v the v
	 */
	public void iv_student(View v) {
		Intent intent = new Intent(LoginActivity.this,
			StuNumLoginActivity.class);
		startActivity(intent);
	}

	/**
	 * 描述：QQ登录.
	 * @param v the v
	 */
	public void loginByQQ(View v) {
		if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
			ToastUtil.showQuickToast(LoginActivity.this,
					R.string.no_net);
		} else {
			// Empty location and homepage values go into both the shared request params and the
			// shared intent, so a later third-party request and the registration-info screen
			// receive them.
			ajaxParams.put("location", "");
			ajaxParams.put("homepage", "");
			intent.putExtra("location", "");
			intent.putExtra("homepage", "");
			qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", this);
			// A new Tencent instance is created on each tap; if its session is already valid, this
			// tap only logs out and the next tap starts the login.
			mtTencent = Tencent.createInstance("YOUR_QQ_APP_ID",this);
			uiListener = new LoginTencentListener(LoginActivity.this);
			if (!mtTencent.isSessionValid()) {
				mtTencent.login(this, "all", uiListener);
			} else {
				mtTencent.logout(this);
			}
		}
	}
	/**
	 * 描述：新浪微博登录.
	 * @param v the v
	 */
	public void loginBySina(View v) {
		if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
			ToastUtil.showQuickToast(LoginActivity.this,
					R.string.no_net);
		} else {
			// Authorization uses the app key, a redirect address and the requested permission
			// scopes; the result comes back through onActivityResult.
			weiboAuth = new WeiboAuth(LoginActivity.this, "YOUR_SINA_APP_KEY", "http://www.teacher-app.example", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			//建立授权认证，初始化SsoHandler
			mSsoHandler = new SsoHandler(LoginActivity.this, weiboAuth);
			mSsoHandler.authorize(new LoginWeiboAuthListener(LoginActivity.this));
		}
	}
	/**
	 * 描述：登录成功.
	 * @param jsonData
	 */
	 public void loginSuccess(String jsonData){
		 User user = JSON.parseObject(jsonData, User.class);
		 	// Marked as a third-party user before it is stored.
		 	user.setIsThirdUser(1);
			//数据库操作步骤:
			List<User> mList = db.findAll(User.class);
			// Every stored User row is deleted first, so the user handled through getTeacherId
			// becomes the only one left.
			if (mList.size() > 0) {
				for (int i = 0; i < mList.size(); i++) {
					db.delete(mList.get(i));
				}
			}
			// The user reaches LoginUserSaveCallBack only once the teacher id request returns.
			getTeacherId(user);
	 }
		
	/**
	 * 描述：根据assistantId，从服务端获取老师id.
	 * @param user
	 */
	private void getTeacherId(final User user) {
		// 从网络获取老师id
		final String url = "http://api.teacher-app.example/service/msct/teacherInfo/getTeacIdByasId?assistantId="
				+ user.getMid();
		// GET request with the user's mid as assistantId; the callback receives the parsed user.
		finalHttp.get(url, new LoginUserSaveCallBack(LoginActivity.this,user));
	}
	 /**
	  * 描述：请求微博.
	  * @param uid
	  */
	 void sendMessege(Long uid){
			/**
			 * 根据用户ID获取用户信息
			 */
		    UsersAPI usersAPI = new UsersAPI(AccessTokenUtil.getAccessToken(LoginActivity.this));
		    // The token stored by AccessTokenUtil authorizes the profile request for the given
		    // uid; the reply goes to LoginWeiboRequestListener.
		    usersAPI.show(uid, new LoginWeiboRequestListener(LoginActivity.this));
	 }

    /**
     * 描述：第三方去判断自己有没帐号，第三方登录请求 .
     * @param params 请求参数
     */
    final void hadRegistUserlogin(AjaxParams params) {
    	String url = "http://api.teacher-app.example/service/user/thirdlogin/getThirdLogin";
    	// Posts the params given by the caller; LoginCallBack handles the reply.
    	finalHttp.post(url,params,new LoginCallBack(LoginActivity.this));
    }
    /**
	 * 描述：重新回到登录页.
	 */
	final void resetLoginActivity(){
		// Closes any progress dialog, then reuses the shared intent, so extras added earlier, such
		// as location and homepage, go to UserRegisterInfoActivity along with isFromLogin set to
		// 1.
		ProgressDialogHelper.dismiss(mProgressDialog);
		intent.setClass(LoginActivity.this, UserRegisterInfoActivity.class);
		intent.putExtra("isFromLogin", 1);
		startActivity(intent);
	}

	/**
	 * 进度的dialog theme
	 */
	ProgressDialog mProgressDialog;
	
	@Override
	public void onBackPressed()
	{
		// Only defers to the default behaviour, which finishes this screen.
		super.onBackPressed();
	}
	/**
	 * 描述：新浪微博SSO授权回调
	 */
  	@Override
  	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  		super.onActivityResult(requestCode, resultCode, data);
  		// SSO 授权回调
		// 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
  		if (mSsoHandler != null) {
  			// The handler is set only after a Sina login has started; until then, activity results
  			// pass through untouched.
  			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
  		}
  	}
  	@Override
  	protected void onPause() {
  		super.onPause();
  		// Analytics session tracking, paired with MobclickAgent.onResume below.
  		MobclickAgent.onPause(this);
  	}

  	@Override
  	protected void onResume() {
  		super.onResume();
  		MobclickAgent.onResume(this);
  	}
}
