/*
 * Starts a login. It checks the user name and password, encrypts the password, builds the form
 * parameters and runs LoginTask. LoginTask reads params, prefs, db and handler, writes user, and
 * then calls fetchTeacherId. fetchTeacherId's TeacherIdCallBack saves the user and stores it in
 * the application object. The activity lives in a static field that LoginHandler and
 * TeacherIdCallBack read.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.CryptoUtil;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("HandlerLeak")
public class LoginManager {
	Handler handler;
	/**
	 * This field is static, so each new LoginManager replaces the activity that every handler and
	 * callback uses.
	 */
	public static Activity activity;
	ProgressDialog progressDialog;
	List<NameValuePair> params;
	FinalDb db;
	SharedPreferences prefs;
	private FinalHttp http;
	GloableParams app;
	User user;

	public LoginManager(Activity activity) {
		handler = new LoginHandler(this);
		LoginManager.activity = activity;
		prefs = activity.getSharedPreferences("config", 0);
		db = DbHelper.getDatabase(activity.getApplicationContext());
		http = FinalHttpHolder.getHttp();
		app = (GloableParams) activity.getApplication();
	}

	/**
	 * The user's mid is sent as assistantId to look up a teacher id.
	 */
	final void fetchTeacherId(User user2) {
		String s = "http://api.example/service/msct/teacherInfo/getTeacIdByasId?assistantId="
				+ user2.getMid();
		http.get(s, new TeacherIdCallBack(this,
				user2));
	}

	public void login(final String userName, String password) {
		if (StringUtils.isEmpty(userName)) {
			Toast.makeText(activity.getApplicationContext(),
					"用户名不能为空", Toast.LENGTH_SHORT).show();
		} else if (userName.length() < 6 || userName.length() > 18) {
			Toast.makeText(activity.getApplicationContext(),
					"用户名长度在6-18位之间", Toast.LENGTH_SHORT).show();
		} else {
			String loginurl;
			loginurl = "http://api.example/service/user/member/applogin";
			// A non-null result is a message to show, and the login stops.
			String tip = InputValidator.validatePassword(password);
			if (tip != null) {
				Toast.makeText(activity.getApplicationContext(),
						tip, Toast.LENGTH_SHORT).show();
			} else {
				progressDialog = ProgressDialogHelper.show(activity);
				String encryptPassword = "";
				// If encryption throws, the trace is printed and the empty string is sent as the
				// password.
				try {
					encryptPassword = CryptoUtil.bytesToHex(CryptoUtil
							.encryptAes(password));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// params is rebuilt on each call and read by LoginTask on its background thread,
				// so it must be set before execute runs.
				params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("loginName", userName));
				params.add(new BasicNameValuePair("password", encryptPassword));
				(new LoginTask(this, userName)).execute(new String[] { loginurl });
			}
		}
	}

}
