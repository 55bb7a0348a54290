/*
 * Turns the server's reply to an activation-code request into what the user sees. Every branch
 * first dismisses the owner's progress dialog. It then either shows a toast or fills the owner's
 * shared intent with "result", "reason" and "flag" extras and starts ActivateResultActivity. A
 * JSON object reply is passed, along with the code the user typed, to owner.handleUserInfo. A
 * transport failure ends the same way as an unrecognised reply: result "onFailure", reason "4".
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.activity.ActivateResultActivity;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户绑定请求回调
 *
 */
class ActivateResponseCallback extends AjaxCallBack {

	/**
	 * The code the user entered, kept only so the JSON branch can hand it to handleUserInfo.
	 */
	private final String inputCode;

	/**
	 * Supplies the progress dialog, the activity and one intent that is reused; extras put on it
	 * by an earlier call stay unless a branch overwrites them.
	 */
	final ActivationFlow owner;

	ActivateResponseCallback(ActivationFlow owner, String inputCode) {
		this.owner = owner;
		this.inputCode = inputCode;
	}

	/**
	 * Produces the same extras as the final fallback branch, so a network error and an unknown
	 * reply open the same result screen.
	 */
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(owner.progressDialog);
		owner.intent.setClass(owner.activity, ActivateResultActivity.class);
		owner.intent.putExtra("result", "onFailure");
		owner.intent.putExtra("reason", "4");
		owner.intent.putExtra("flag", 0);
		owner.activity.startActivity(owner.intent);
	}

	@Override
	public void onSuccess(Object t) {
		// The cast assumes the HTTP layer delivers the body as a String; any other type throws
		// ClassCastException.
		this.handleResponse((String) t);
	}

	/**
	 * 处理信息
	 * 
	 * @param t
	 */
	public void handleResponse(String t) {
		// The base onSuccess runs here rather than in onSuccess, so callers that invoke
		// handleResponse directly get it too.
		super.onSuccess(t);
		try {
			// Decoding turns '+' into spaces and %XX sequences into characters before the exact
			// string comparisons below; if the charset exception is raised, t keeps its encoded
			// form.
			t = URLDecoder.decode(t, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		DebugLog.log("==-  mimama" + t);
		// An empty reply only shows a toast; the result screen is not opened.
		if (StringUtils.isEmpty(t)) {
			ProgressDialogHelper.dismiss(owner.progressDialog);
			Toast.makeText(owner.activity, "信息获取失败了", Toast.LENGTH_SHORT).show();
		} else if ("failed".equals(t)) {
			ProgressDialogHelper.dismiss(owner.progressDialog);
			owner.intent.setClass(owner.activity, ActivateResultActivity.class);
			owner.intent.putExtra("result", "fail");
			owner.intent.putExtra("reason", "1");
			owner.intent.putExtra("flag", 0);
			owner.activity.startActivity(owner.intent);
		} else if ("overtime".equals(t)) {
			ProgressDialogHelper.dismiss(owner.progressDialog);
			Toast.makeText(owner.activity, "验证码超时", Toast.LENGTH_SHORT).show();
		} else if ("passCodeError".equals(t)) {
			ProgressDialogHelper.dismiss(owner.progressDialog);
			Toast.makeText(owner.activity, "验证码错误，请重新获取", Toast.LENGTH_SHORT)
					.show();
		} else if (!StringUtils.isEmpty(t) && t.startsWith("{")
				&& t.endsWith("}")) {
			// A reply wrapped in braces must carry "peopleVo", "teacherName" and a numeric
			// "codeType". A missing key is shown as failure reason "4", while a non-numeric codeType
			// throws NumberFormatException out of this method.
			ProgressDialogHelper.dismiss(owner.progressDialog);
			try {
				JSONObject jsonobject = new JSONObject(t);
				String peopleVo = jsonobject.getString("peopleVo");
				String teacherName = jsonobject.getString("teacherName");
				int flag = Integer.parseInt(jsonobject.getString("codeType"));
				owner.handleUserInfo(peopleVo, inputCode, teacherName, flag);
			} catch (JSONException e) {
				e.printStackTrace();
				owner.intent.setClass(owner.activity, ActivateResultActivity.class);
				owner.intent.putExtra("result", "onFailure");
				owner.intent.putExtra("reason", "4");
				owner.intent.putExtra("flag", 0);
				owner.activity.startActivity(owner.intent);
			}
		} else if ("notAvailable".equals(t)) {
			ProgressDialogHelper.dismiss(owner.progressDialog);
			Toast.makeText(owner.activity, "学习码不可用", Toast.LENGTH_SHORT).show();
		} else if ("addFailed".equals(t)) {
			ProgressDialogHelper.dismiss(owner.progressDialog);
			Toast.makeText(owner.activity, "添加用户失败", Toast.LENGTH_SHORT).show();
		} else if ("yourself".equals(t) || "assistant".equals(t)) {
			ProgressDialogHelper.dismiss(owner.progressDialog);
			owner.intent.setClass(owner.activity, ActivateResultActivity.class);
			owner.intent.putExtra("result", "yourself");
			owner.intent.putExtra("reason", "3");
			owner.intent.putExtra("flag", 0);
			owner.activity.startActivity(owner.intent);
		} else if ("unableOverlap".equals(t)) {
			ProgressDialogHelper.dismiss(owner.progressDialog);
			owner.intent.setClass(owner.activity, ActivateResultActivity.class);
			owner.intent.putExtra("result", "unableOverlap");
			owner.intent.putExtra("reason", "2");
			owner.intent.putExtra("flag", 0);
			owner.activity.startActivity(owner.intent);
		} else {
			ProgressDialogHelper.dismiss(owner.progressDialog);
			owner.intent.setClass(owner.activity, ActivateResultActivity.class);
			owner.intent.putExtra("result", "onFailure");
			owner.intent.putExtra("reason", "4");
			owner.intent.putExtra("flag", 0);
			owner.activity.startActivity(owner.intent);
		}

	}
}
