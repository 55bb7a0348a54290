/*
 * Runs registration in two network steps. register checks the role's required choice, builds the
 * form fields in the params field, then posts only the user name for a uniqueness check.
 * CheckUserCallBack calls startRegisterTask with those stored fields when the server answers
 * "true". The context, preferences, database, application, progress dialog and handler are
 * package-visible so the callback, handler and task can read and update them during the flow.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.CryptoUtil;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("HandlerLeak")
public class RegisterManager {
	Context context;
	GloableParams app;
	FinalDb db;
	List<NameValuePair> params;
	String userName;
	User user;
	SharedPreferences prefs;
	ProgressDialog progressDialog;

	/**
	 * Shared with RegisterTask, which posts its error codes here from the background thread.
	 */
	Handler handler = new RegisterHandler(this);

	public RegisterManager(Context context) {
		super();
		this.context = context;
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		db = DbHelper.getDatabase(context);
		this.app = (GloableParams) context.getApplicationContext();
	}

	public void register(final String userName, final String passWord,
			String role, String grade, String subject) {
		// Students must pick a grade and teachers a subject; a missing choice shows a toast and
		// sends nothing.
		if ("学生".equals(role) && StringUtils.isEmpty(grade)) {
			Toast.makeText(context, "请选择所在年级", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("教师".equals(role) && StringUtils.isEmpty(subject)) {
			Toast.makeText(context, "请选择所教学科", Toast.LENGTH_SHORT).show();
			return;
		}
		this.userName = userName;
		// Kept on the field, not on the local AjaxParams below, because startRegisterTask later
		// receives these fields through the manager.
		this.params = new ArrayList<NameValuePair>();
		if ("学生".equals(role)) {
			String psddd = "";
			try {
				// The password is AES-encrypted and sent as hex; an encryption failure is only
				// printed and the request still goes ahead.
				psddd = CryptoUtil.bytesToHex(CryptoUtil.encryptAes(passWord));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			params.add(new BasicNameValuePair("userName", userName));
			params.add(new BasicNameValuePair("passWord", psddd));
			// mtype 1 marks a student; any other role, not only teacher, takes the else branch
			// with mtype 2.
			params.add(new BasicNameValuePair("mtype", "1"));
			// Grade names map to 1, 2 or 3; an unmatched grade adds no grade field.
			if ("高一年级".equals(grade)) {
				params.add(new BasicNameValuePair("grade", "1"));
			} else if ("高二年级".equals(grade)) {
				params.add(new BasicNameValuePair("grade", "2"));
			} else if ("高三年级".equals(grade)) {
				params.add(new BasicNameValuePair("grade", "3"));
			}
			params.add(new BasicNameValuePair("science", "0"));
		} else {
			String psddd = "";
			try {
				psddd = CryptoUtil.bytesToHex(CryptoUtil.encryptAes(passWord));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			params.add(new BasicNameValuePair("userName", userName));
			params.add(new BasicNameValuePair("passWord", psddd));
			params.add(new BasicNameValuePair("mtype", "2"));
			// Subject names map to two-letter codes; an unmatched subject adds no subject field.
			if ("语文".equals(subject)) {
				params.add(new BasicNameValuePair("subject", "YW"));
			} else if ("数学".equals(subject)) {
				params.add(new BasicNameValuePair("subject", "SX"));
			} else if ("英语".equals(subject)) {
				params.add(new BasicNameValuePair("subject", "YY"));
			} else if ("物理".equals(subject)) {
				params.add(new BasicNameValuePair("subject", "WL"));
			} else if ("化学".equals(subject)) {
				params.add(new BasicNameValuePair("subject", "HX"));
			} else if ("生物".equals(subject)) {
				params.add(new BasicNameValuePair("subject", "SW"));
			} else if ("地理".equals(subject)) {
				params.add(new BasicNameValuePair("subject", "DL"));
			} else if ("历史".equals(subject)) {
				params.add(new BasicNameValuePair("subject", "LS"));
			} else if ("政治".equals(subject)) {
				params.add(new BasicNameValuePair("subject", "ZZ"));
			}
			params.add(new BasicNameValuePair("science", "0"));
		}
		FinalHttp http = new FinalHttp();
		// This local AjaxParams shadows the field and carries only the user name for the check.
		AjaxParams params = new AjaxParams();
		params.put("userName", userName);
		http.post("http://api.example"
				+ "/service/user/member/verification", params,
				new CheckUserCallBack(this));
	}

	/**
	 * Runs RegisterTask against the add-user endpoint; the progress dialog opened by
	 * CheckUserCallBack stays up until the task finishes.
	 */
	final void startRegisterTask(List<NameValuePair> params) {
		RegisterTask task = new RegisterTask(this, params);
		task.execute(new String[] { "http://api.example/service/user/member/appAddusers" });
	}
}
