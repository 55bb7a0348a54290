/*
 * Shows the settings screen and handles its actions: the junior/senior school switch, clearing the
 * exercise cache, logout, and links to other setting pages. On creation it reads the user's
 * current education level from the application object and sets the switch from it. The switch is
 * only set in code; changeSchoolVersion asks the server to move the user to the other level, and
 * EducationSwitchCallBack handles the reply. The size of the download directory is worked out once
 * at start and posted to CacheSizeHandler. Logout clears stored session data, finishes every other
 * tracked activity and opens LoginActivity.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.FileUtils;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.view.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("HandlerLeak")
public class SetActivity extends BaseActivity {
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(id = R.id.iv_mainupordown)
	ImageView iv_mainupordown;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(id = R.id.switch_main_1, click = "switch_main_1")
	SwitchButton switch_main_1;
	@ViewInject(id = R.id.tv_exit, click = "tv_exit")
	TextView tv_exit;
	@ViewInject(id = R.id.ll_btn_back, click = "ll_btn_back")
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.rl_clearcache, click = "rl_clearCache")
	RelativeLayout rl_clearCache;
	long datasize;
	@ViewInject(id = R.id.tv_cache)
	TextView tv_cache;
	String cacheSize = "OKB";
	@ViewInject(click = "rl_updatepassword", id = R.id.rl_updatepassword)
	RelativeLayout rl_updatepassword;
	@ViewInject(click = "rl_aboutus", id = R.id.rl_aboutus)
	RelativeLayout rl_aboutus;
	@ViewInject(click = "rl_detailset", id = R.id.rl_detailset)
	RelativeLayout rl_detailset;
	File file;
	GloableParams params;
	FinalDb db;
	private int umid;
	int currentEdu;
	protected FinalHttp http;
	/**
	 * Built as a field initializer, before onCreate runs; getFileSize posts the directory size to
	 * it under the key "datasize".
	 */
	Handler handler= new CacheSizeHandler(SetActivity.this);
	ProgressDialog mProgressDialog;
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initActivity sets the layout and reads currentEdu, and initDate depends on that value,
		// so this order must stay.
		initActivity();
		initDate();
		initListenner();
		getFileSize();
	};
	/**
	 * 初始化控件
	 */
	private void initActivity() {
		setContentView(R.layout.activity_set);
		// The switch ignores direct taps; its checked state is set only through juniorSchool or
		// highSchool.
		switch_main_1.setClickable(false);
		tv_title.setText("设置");
		params=(GloableParams) getApplicationContext();
		currentEdu = params.getUserInfo().getCurrentEdu();
		umid = params.getUserInfo().getMid();
		db=DbHelper.getDatabase(this);
		rl_clearCache.setClickable(true);
		// Resolves to <external storage>/JYT/msct/downloadexercise; getFileSize measures this
		// directory and ClearCacheTask is given this activity.
		file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"JYT"+File.separator+"msct"+File.separator+"downloadexercise");
		http=new FinalHttp();
		// A currentEdu of 0 means no current level is stored, so the user's registered education
		// is used instead.
		if (currentEdu == 0) {
			currentEdu = params.getUserInfo().getEducation();
		}
		rl_btn_list.setVisibility(View.GONE);
		iv_mainupordown.setVisibility(View.GONE);
	}
	/**
	 * 初始化数据
	 */
	private void initDate() {
		//初中是1
		if (currentEdu == 1) {
			juniorSchool();// 默认初中
		}else
			highSchool();
	}
	/**
	 * 当前设置一中开关状态，true：初中；false：高中
	 */
	final  void juniorSchool() {
		switch_main_1.setChecked(true);
	};
	final void highSchool() {
		switch_main_1.setChecked(false);
	};
	private void initListenner() {
		// The listener is attached after initDate, so the initial setChecked call does not trigger
		// a server switch.
		CompoundButton sw = (CompoundButton) findViewById(R.id.switch_main_1);
		SchoolVersionSwitchListener listner = new SchoolVersionSwitchListener(SetActivity.this);
		sw.setOnCheckedChangeListener(listner);
	}
	/**
	 * 切换中小学版
	 */
	final void changeSchoolVersion() {
		// When offline, no request is sent; the switch is re-enabled so the user can try again.
		if (!NetworkUtils.isNetworkAvailable(SetActivity.this)) {
			switch_main_1.setEnabled(true);
			ToastUtil.showQuickToast(this, R.string.no_net);
		} else {
			ProgressDialogHelper.show(this);
		String url = "http://htzs.jiyoutang.com/service/msct/home/changeCurrentEdu?umid="
				+ umid + "&currentEdu=";
		// Always requests the opposite level. For example, currentEdu 2 appends currentEdu=1, and
		// currentEdu 1 appends 2.
		if (currentEdu == 1) {
			url = url + 2;
		} else {
			url = url + 1;
		}
		DebugLog.log("url---->"+url);
		http.get(url, new EducationSwitchCallBack(this));
		}
	}
	/**
	 * 功能：直接退出
	 */
	public void tv_exit(View v) {
		// Removes the session key and cached counters from the "config" preferences; commit writes
		// them synchronously before the screens are torn down.
		SharedPreferences settings = getSharedPreferences("config", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove("session_key");
		editor.remove("updateTime");
		editor.remove("hasMessageUpdate");
		editor.remove("attentionNum");
		editor.remove("hasnewfascommentnum");
		editor.commit();
		// This activity is skipped here because it must still start the login screen; it finishes
		// itself at the end.
		for (Activity a : params.getActivities()) {
			if (!a.getClass().getSimpleName().equals("SetActivity")) {
				a.finish();
			}
		}
		db=DbHelper.getDatabase(this);
		// Deletes every stored User row, not just the current user's row.
		db.deleteAll(User.class);
		ToastUtil.showToast(this, "退出成功");
		params.setTeacherInfo(null);
		FamousTeacher teacher = params.getTeacher();
		// The teacher's rows are deleted by mid, and only when a teacher is cached.
		if(teacher != null){
			db.deleteByWhere(FamousTeacher.class,"mid="+teacher.getMid());
			params.clearTeacher();
		}
		params.setCount(0);
		Intent intent=new Intent(SetActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
	private Intent intent;
	public void rl_aboutus(View v) {
		intent=new Intent(this, AboutUsActivity.class);
		startActivity(intent);
	}
	public void rl_detailset(View v) {
		intent=new Intent(this, SetDetailActivity.class);
		startActivity(intent);
	}
	public void ll_btn_back(View v) {
		finish();
	}
	public void rl_updatepassword(View v) {
		intent=new Intent(this, UpdatePasswordActivity.class);
		startActivity(intent);
	}
	/**
	 * 清楚缓存，点击rl_clearCache
	 * @param v
	 */
	public void rl_clearCache(View v) {
		new ClearCacheTask(SetActivity.this).execute();
	}
	/**
	 * 获取练习目录下文件大小
	 */
	private void getFileSize() {
		FileUtils.getDirectorySize(file);
		// The size travels in a Bundle under "datasize", so the handler applies it on the looper
		// it was created on.
		Message m = handler.obtainMessage();
		Bundle b=new Bundle();
		b.putLong("datasize", FileUtils.getDirectorySize(file));
		m.setData(b);
		handler.sendMessage(m);
	}
	@Override
	protected void onPause() {
		super.onPause();

		// Paired with onResume so the analytics agent can time each session of this screen.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}
}
