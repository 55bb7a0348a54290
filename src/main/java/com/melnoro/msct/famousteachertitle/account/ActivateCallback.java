/*
 * Handles the server's reply to an activation request made through VerificationHelper. The reply
 * is URL-decoded and matched against a fixed set of status words; each one either shows a short
 * toast or opens ActivateResultActivity with extras that describe the outcome. A reply that
 * matches no status word is read as JSON holding the teacher name and code type, and opens the
 * result screen as a success, together with the current User from the application object. Every
 * path first dismisses the helper's loading dialog.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.activity.ActivateResultActivity;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads the owning helper's activity and loadingDialog when each callback runs, not when the
 * object is built.
 */
class ActivateCallback extends AjaxCallBack {
	final VerificationHelper outer;
	ActivateCallback(VerificationHelper outer){
		this.outer=outer;
	}
	/**
	 * The body arrives here as a String through onSuccess. Failure screens are told apart by the
	 * "reason" extra: "1" for failed, "2" for unableOverlap (whose result extra is unableOverlap,
	 * not fail), "3" for yourself or assistant, and "4" for an empty reply, an unparseable success
	 * or a network failure.
	 */
	public void handleResult(String result){
		 super.onSuccess(result);
		ProgressDialogHelper.dismiss(outer.loadingDialog);
		String reason = result;
		// A null or empty reply skips decoding and is reported as reason "4".
		if (StringUtils.isEmpty(result)) {
			Intent intent = new Intent(outer.activity,
					ActivateResultActivity.class);
			intent.putExtra("flag", 1);
			intent.putExtra("result", "fail");
			intent.putExtra("reason", "4");
			outer.activity.startActivity(intent);
		} else {
			try {
				// reason already holds the raw result, so if the charset is rejected the undecoded
				// text is compared instead.
				reason = URLDecoder.decode(result, "utf-8");
			} catch (UnsupportedEncodingException e1) {
			}
			if ("overtime".equals(reason)) {
				ToastUtil.showQuickToast(outer.activity, "验证码超时");
			} else if ("passCodeError".equals(reason)) {
				ToastUtil.showQuickToast(outer.activity, "验证码错误");
			} else if ("failed".equals(reason)) {
				Intent intent = new Intent(outer.activity,
						ActivateResultActivity.class);
				intent.putExtra("flag", 1);
				intent.putExtra("result", "fail");
				intent.putExtra("reason", "1");
				outer.activity.startActivity(intent);
			} else if ("notAvailable".equals(reason)) {
				ToastUtil.showQuickToast(outer.activity, "学号不可用");
			} else if ("noMatch".equals(reason)) {
				ToastUtil.showQuickToast(outer.activity, "手机号已被绑定");
			} else if ("yourself".equals(reason)
					|| "assistant".equals(reason)) {
				Intent intent = new Intent(outer.activity,
						ActivateResultActivity.class);
				intent.putExtra("flag", 1);
				intent.putExtra("result", "fail");
				intent.putExtra("reason", "3");
				outer.activity.startActivity(intent);
			} else if ("userEmpty".equals(reason)) {
				ToastUtil.showQuickToast(outer.activity, "当前用户不存在");
			} else if ("unableOverlap".equals(reason)) {
				Intent intent = new Intent(outer.activity,
						ActivateResultActivity.class);
				intent.putExtra("result", "unableOverlap");
				intent.putExtra("reason", "2");
				intent.putExtra("flag", 1);
				outer.activity.startActivity(intent);
			} else if ("phoneUsed".equals(reason)) {
				ToastUtil.showQuickToast(outer.activity,
						"你输入手机号已经绑定其他会员号");

			} else {
				// Any exception in this branch is printed and then shown as failure reason "4",
				// the same as an empty reply.
				try {
					JSONObject jsonObj = JSON.parseObject(reason);
					String teacherName = jsonObj.getString("teacherName");
					// getInteger returns a boxed Integer. If codetype is missing, unboxing it
					// throws, and the catch below reports reason "4".
					int codeType = jsonObj.getInteger("codetype");
					Intent intent = new Intent(outer.activity,
							ActivateResultActivity.class);
					intent.putExtra("flag", 1);
					intent.putExtra("codetype", codeType);
					intent.putExtra("result", "succeed");
					// Concatenating with "" turns a missing teacherName into the text "null"
					// rather than a null extra.
					intent.putExtra("reason", "" + teacherName);
					// The user is read from the application context at the moment of success and
					// passed as a Serializable in a bundle.
					User user = ((GloableParams) outer.activity.getApplicationContext())
							.getUserInfo();
					Bundle bundle = new Bundle();
					bundle.putSerializable("user", user);
					intent.putExtras(bundle);
					outer.activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					Intent intent = new Intent(outer.activity,
							ActivateResultActivity.class);
					intent.putExtra("flag", 1);
					intent.putExtra("result", "fail");
					intent.putExtra("reason", "4");
					outer.activity.startActivity(intent);
				}
			}
		}

	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(outer.loadingDialog);
		Intent intent = new Intent(outer.activity,
				ActivateResultActivity.class);
		intent.putExtra("flag", 1);
		intent.putExtra("result", "fail");
		intent.putExtra("reason", "4");
		outer.activity.startActivity(intent);
	}
	@Override
	public void onSuccess(Object t) {
		// AjaxCallBack delivers the body as an Object, and the cast expects a String body.
		this.handleResult((String)t);
	}
}
