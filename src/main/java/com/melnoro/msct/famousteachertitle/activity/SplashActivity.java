/*
 * Runs the launch screen. onCreate hides the auto-login widgets, stores the screen size, shows a
 * small dialog, clears cached teacher rows and incomplete user rows from the local database, picks
 * a random tip and sets up Umeng update checks, which may set isForceUpdate. start() then decides
 * the first route: a saved user, a SIM phone number of at least 11 characters, or neither. Each
 * route posts one message to SplashHandler after 2000 ms. The login button and the back key both
 * set splashEngine.loginDisabled, and leave the screen.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.LoginManager2;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.AppDataManager;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.DensityUtil;
import com.melnoro.msct.famousteachertitle.util.PhoneNumberHelper;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.StartupTask;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.lang.ref.WeakReference;
import java.util.Random;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("HandlerLeak")
public class SplashActivity extends BaseActivity {
	/**
	 * Message codes posted by start() and read by SplashHandler; the three values only need to be
	 * distinct.
	 */
	public static final int isnoUser = 345; 
	public static final int ishasUser = 678;
	public static final int isloginByphone=334;
	 

	private Animation animation;
	private PhoneNumberHelper simCardInfoUtil;
	
	/**
	 * 手机号
	 */
	String telephone;
	/**
	 * 一键登录请求引擎
	 */
	LoginManager2 splashEngine;

	Intent intent;
	
	@ViewInject(id = R.id.iv_rotate)
	ImageView iv_rotate;
	@ViewInject(id = R.id.tv_comes)
	TextView tv_comes ;
	@ViewInject(click = "bt_athlogin", id = R.id.bt_athlogin)
	Button bt_athlogin;
	@ViewInject(id = R.id.tv_splogin)
	TextView tv_splogin;
	@ViewInject(id=R.id.tv_spphone)
	TextView tv_spphone;
	@ViewInject(id=R.id.tv_spphone1)
	LinearLayout tv_spphone1;

	private FinalDb db;
	/**
	 * Bound to this activity; start() posts exactly one of the three codes to it after 2000 ms.
	 */
	private Handler handler = new SplashHandler(this);
	private ProgressDialog mProgressDialog;
	
	/**
	 * Set to true in getUpdateInfoByUment when the online parameter marks the running version with
	 * "F".
	 */
	boolean isForceUpdate =false;
	
	private void getUpdateInfoByUment() {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// 关闭增量更新
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.update(getApplicationContext());
		
		// 监听升级状态
		UmengUpdateAgent.setUpdateListener(new SplashUpdateListener(this));
		
		MobclickAgent.updateOnlineConfig(getApplicationContext());
		// Appending "" turns a null parameter into the text "null", so split gets a non-null
		// string; "null" yields one element that only matches a version actually named "null".
		String configParams = MobclickAgent.getConfigParams(getApplicationContext(), "update_msct")+"";
		DebugLog.log("update-->"+configParams);
		String[] split = configParams.split(",");
		// If the package lookup fails this stays empty, so it matches only an empty entry in the
		// parameter list.
		String currentVersionName="";
		try {
			currentVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 在线参数为"版本名,标志"成对排列，当前版本标志为F时强制更新
		for (int i2 = 0; i2 < split.length; i2+=2) {
			if(currentVersionName.equals(split[i2])&&"F".equals(split[i2+1])){
				isForceUpdate=true;
				break;
			}
		}
		
		//监听该触发的按钮
		UmengUpdateAgent.setDialogListener(new SplashUpdateDialogListener(this));
	}
	
	final void start() {
		
		// Created only here, so splashEngine is null until start() runs; bt_athlogin and
		// onBackPressed check for that.
		splashEngine = new LoginManager2(this);
		// 如果之前登录过，则直接加载之前登录的用户数据
		User user = AppDataManager.getInstance().loadCurrentUser(
				getApplicationContext());
		simCardInfoUtil = new PhoneNumberHelper(getApplicationContext());
		// The SIM number is read before branching, because both the no-user and the auto-login
		// routes depend on it.
		telephone = simCardInfoUtil.getPhoneNumber();
		if (user == null) {
			// 第一次进入 或 退出登录后 ,未安装uim卡时,也认为是第一次进入
			if (StringUtils.isEmpty(telephone)|| 
					telephone.contains("00000000000")) {
				Message message = new Message();
				message.what = isnoUser;
				handler.sendMessageDelayed(message, 2000);
				
			} else if (telephone.length() >= 11) {
				
				this.tv_spphone.setText(PhoneNumberHelper.formatPhoneNumber(telephone));
				bt_athlogin.setVisibility(View.VISIBLE);
				tv_splogin.setVisibility(View.VISIBLE);
				tv_spphone1.setVisibility(View.VISIBLE);
				iv_rotate.setVisibility(View.VISIBLE);
				// animation is loaded in init(), so init() must have run before start(). Otherwise
				// a null animation is passed here.
				iv_rotate.startAnimation(animation);
				//打开页面自动登陆
				tv_splogin.setText(R.string.tv_splogin);
				Message message = new Message();
				message.what = isloginByphone;
				handler.sendMessageDelayed(message, 2000);
			
			} else {
				Message message = new Message();
				message.what = isnoUser;
				handler.sendMessageDelayed(message, 2000);
			}

		} else {
			Message message = new Message();
			message.what = ishasUser;
			// The loaded user travels in message.obj, so the handler does not need to load it
			// again.
			message.obj = user;
			handler.sendMessageDelayed(message, 2000);
		}

		// Started on every route, just after the delayed message is queued.
		new StartupTask().start();

	}
	public void bt_athlogin(View v) {
		// Taps are ignored once AutoLoginCallback has set this exact text (the number is verified),
		// so the literal must stay identical to that one.
		if (!tv_splogin.getText().toString().equals("正在自动登录")) {
			// 去掉进度条
			ProgressDialogHelper.dismissProgress(mProgressDialog);
    		// The progress dialog is dismissed first, then this screen closes and LoginActivity
    		// opens. Setting loginDisabled afterwards flags the engine not to carry on logging in.
    		finish();
			startActivity(new Intent(this, LoginActivity.class));
			if (splashEngine != null) {
				splashEngine.loginDisabled = true;
			}
		}

	}
	
	/**
	 * 两个提示标语随机出现
	 */
	public void init(){
		
		//加载动画资源文件
		 animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sp_rotate);
	        LinearInterpolator lin = new LinearInterpolator();//设置插值器
	        animation.setInterpolator(lin);
	        
	        Resources res = getResources();
	        // This local array shadows the tv_comes field, which is why the view is reached
	        // through this.tv_comes below.
	        String[] tv_comes = {res.getString(R.string.tip1),res.getString(R.string.tip2)};
	        
	        Random random = new Random();
	        // With two tips, nextInt returns 0 or 1, so each tip has an even chance.
	        int nextInt = random.nextInt(tv_comes.length);
	        if(nextInt>=0&&nextInt<=tv_comes.length-1){
	        	String comes = tv_comes[nextInt];
	        	this.tv_comes.setText(comes+"");
	        }
		}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity, so the isFinishing check below keeps
		// finish() from running twice.
		super.onBackPressed();
		
		if (splashEngine != null) {
			splashEngine.loginDisabled = true;
		}
		if(!this.isFinishing()){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		// INVISIBLE keeps the layout space, so the screen does not shift when start() reveals
		// these views on the phone route.
		this.bt_athlogin.setVisibility(View.INVISIBLE);
		this.tv_splogin.setVisibility(View.INVISIBLE);
		this.tv_spphone1.setVisibility(View.INVISIBLE);
		this.iv_rotate.setVisibility(View.INVISIBLE);
		Display display = getWindowManager().getDefaultDisplay();
		// Stored in pixels in GloableParams for other screens to read.
		GloableParams.screenWidth = display.getWidth();
		GloableParams.screenHeight = display.getHeight();
		
		// Flag 1 shows the small 280 by 75 dp dialog as soon as the screen opens.
		shouAlertDialog(1, true);
		db = DbHelper.getDatabase(getApplicationContext());
		try {
			// Teacher rows are always wiped. Only user rows for the current mid with a null
			// education are deleted, so complete accounts survive an update. Any exception,
			// including one from params.getUserInfo(), is printed and onCreate carries on.
			db.deleteAll(FamousTeacher.class);
			//考虑更新，不能把账号删除
			db.deleteByWhere(User.class, "mid="+params.getUserInfo().getMid() + " and education is null" );
		} catch (Exception e) {
			e.printStackTrace();
		}
		 // init() loads the animation and the tip, then the update check starts.
		 init();
		 getUpdateInfoByUment();
	}

	@Override
	protected void onDestroy() {
		
		zidongbofangDialog=null;
		// Stops the rotating icon before the activity is torn down.
		iv_rotate.clearAnimation();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(getApplicationContext());
	}
	AlertDialog zidongbofangDialog;
	 /**
	  * Does nothing while finishing. With vis false it dismisses the stored dialog. With vis true
	  * it builds a new dialog: flag 1 gives 280 by 75 dp, flag 2 gives 280 by 130 dp with a button
	  * wired to SplashDismissListener, and any other flag gets no custom layout.
	  */
	 public void shouAlertDialog(int flag, boolean vis) {
			if (isFinishing()) {
				return;
			}
			if (!vis) {
				if (zidongbofangDialog != null) {
					zidongbofangDialog.dismiss();
				}
			} else {
				zidongbofangDialog = new AlertDialog.Builder(
						new WeakReference<Context>(this).get()).create();

				// show() runs before the window is sized and given its content, so the custom view
				// set below replaces the default alert layout.
				zidongbofangDialog.show();
				zidongbofangDialog.getWindow().setGravity(Gravity.CENTER);

				if (flag == 1 && vis) {
					zidongbofangDialog.getWindow().setLayout(
							DensityUtil.dip2px(getApplicationContext(), 280.0F),
							DensityUtil.dip2px(getApplicationContext(), 75.0F));
					View obtainAddress = LayoutInflater.from(
							getApplicationContext()).inflate(
							R.layout.activity_aboutusobtains, null);
					zidongbofangDialog.getWindow().setContentView(obtainAddress);

				} else if (flag == 2) {
					zidongbofangDialog.getWindow().setLayout(
							DensityUtil.dip2px(getApplicationContext(), 280.0F),
							DensityUtil.dip2px(getApplicationContext(), 130.0F));
					View obtainAddress = LayoutInflater.from(
							getApplicationContext()).inflate(
							R.layout.activity_aboutusobtains2, null);
					Button bt_obtain2 = (Button) obtainAddress
							.findViewById(R.id.bt_obtain2);
					bt_obtain2.setOnClickListener(new SplashDismissListener(this));
					zidongbofangDialog.getWindow().setContentView(obtainAddress);
				}
			}
		}
      
	
}
