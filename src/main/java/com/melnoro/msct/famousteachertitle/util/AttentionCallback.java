/*
 * Turns the reply of AttentionChecker's request into navigation: on success or failure it calls
 * finishAll on the application, starts MainActivity with a hasAttention flag, then finishes the
 * checker's activity.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Intent;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;

import net.tsz.afinal.http.AjaxCallBack;

class AttentionCallback extends AjaxCallBack {
	final AttentionChecker checker;

	AttentionCallback(AttentionChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// A failed request counts as no attention, so the user still reaches MainActivity.
		super.onFailure(t, errorNo, strMsg);
		Intent intent = new Intent(checker.activity, MainActivity.class);
		intent.putExtra("hasAttention", false);
		((GloableParams) checker.activity.getApplication()).finishAll();
		checker.activity.startActivity(intent);
		checker.activity.finish();
	}

	@Override
	public void onSuccess(Object s) {
		handleResponse((String) s);
	}

	public void handleResponse(String jsons) {
		super.onSuccess(jsons);
		Intent intent = new Intent(checker.activity, MainActivity.class);
		// The reply is compared as raw text: only "0" means false, and any other body, such as "5"
		// or "00", means true.
		if ("0".equals(jsons)) {
			intent.putExtra("hasAttention", false);
		} else {
			intent.putExtra("hasAttention", true);
		}
		((GloableParams) checker.activity.getApplication()).finishAll();
		checker.activity.startActivity(intent);
		checker.activity.finish();
	}

}
