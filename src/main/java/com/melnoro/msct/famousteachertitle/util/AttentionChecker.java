/*
 * Sends one asynchronous GET for the user's attention count, passing the user id and an education
 * level, and hands the reply to AttentionCallback, which reads the activity field.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.app.Activity;

import com.melnoro.msct.famousteachertitle.bean.User;

import net.tsz.afinal.FinalHttp;

// 加载前，检查关注情况
public class AttentionChecker {

	Activity activity;
	private User user;

	public AttentionChecker(Activity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	public void check() {
		int currentEdu = user.getCurrentEdu();
		// A currentEdu of 0 falls back to education, e.g. currentEdu 0 and education 3 send 3.
		int edu = currentEdu == 0 ? user.getEducation() : currentEdu;
		FinalHttp fh = new FinalHttp();
		fh.get("http://api.example/service/msct/home/countMyAttention?umid=" + user.getMid() + "&currentEdu=" + edu, new AttentionCallback(this));
	}
	
}
