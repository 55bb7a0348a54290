/*
 * Handles the reply to the check-user request. It URL-decodes the text as UTF-8, resets any
 * running passcode countdown, then maps each status word to a toast or a screen. A JSON object
 * reply is unpacked and passed on to ActivationFlow.handleUserInfo. It shares the controller's
 * intent, so its extras add to whatever that intent already carries.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.ActivateCardActivity;
import com.melnoro.msct.famousteachertitle.activity.ActivateResultActivity;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class CheckUserCallBack2 extends AjaxCallBack {
    final ActivationFlow controller;
    /**
     * ActivationFlow passes the passcode EditText here; it is cleared and given back its hint when
     * the countdown resets.
     */
    private final EditText loginNameEdit;
    /**
     * The get-code button, which is re-enabled and relabelled on reset.
     */
    private final TextView loginName;
    private final String phone;
    private final String studyNum;

    CheckUserCallBack2(ActivationFlow controller, EditText loginNameEdit, TextView loginName, String phone, String studyNum) {
        this.controller = controller;
        this.loginNameEdit = loginNameEdit;
        this.loginName = loginName;
        this.phone = phone;
        this.studyNum = studyNum;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    void handleResponse(String result) {
        super.onSuccess(result);
        try {
            // The exception is ignored and the raw text kept; Java guarantees UTF-8 support, so
            // this catch is not expected to run.
            result = URLDecoder.decode(result, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Any reply stops the countdown and restores the field and button; setting timer to null
        // makes the next startCountDown build a new timer.
        if (controller.timer != null) {
            controller.timer.cancel();
            controller.timer = null;
            loginNameEdit.setText("");
            loginNameEdit.setHint("验证码");
            loginName.setText("获取验证码");
            loginName.setClickable(true);
            loginName.setTextColor(controller.activity.getResources().getColor(R.color.tv_stunm));
        }
        // Result-screen codes used here: reason 1 for failed, 2 for unableOverlap, 3 for yourself
        // or assistant, and 4 for bad JSON, an unknown reply or a network failure; flag is always
        // 0.
        if ("failed".equals(result)) {
            ProgressDialogHelper.dismissProgress(controller.progressDialog);
            controller.intent.setClass(controller.activity, ActivateResultActivity.class);
            controller.intent.putExtra("result", "fail");
            controller.intent.putExtra("reason", "1");
            controller.intent.putExtra("flag", 0);
            controller.activity.startActivity(controller.intent);
        } else if ("overtime".equals(result)) {
            ProgressDialogHelper.dismissProgress(controller.progressDialog);
            Toast.makeText(controller.activity, "验证码超时", Toast.LENGTH_SHORT).show();
        } else if ("passCodeError".equals(result)) {
            ProgressDialogHelper.dismissProgress(controller.progressDialog);
            Toast.makeText(controller.activity, "验证码错误，请重新获取", Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isEmpty(result) && result.startsWith("{") && !"{}".equals(result)) {
            ProgressDialogHelper.dismissProgress(controller.progressDialog);
            try {
                JSONObject j = new JSONObject(result);
                // peopleVo is itself a JSON string for handleUserInfo, phone is passed as the
                // login name, and codeType is parsed into the integer grade.
                String personVo = j.getString("peopleVo");
                String trueName = j.getString("teacherName");
                int grade = Integer.parseInt(j.getString("codeType"));
                controller.handleUserInfo(personVo, phone, trueName, grade);
            } catch (JSONException e) {
                e.printStackTrace();
                controller.intent.setClass(controller.activity, ActivateResultActivity.class);
                controller.intent.putExtra("result", "onFailure");
                controller.intent.putExtra("reason", "4");
                controller.intent.putExtra("flag", 0);
                controller.activity.startActivity(controller.intent);
            }
        } else if ("noMatch".equals(result)) {
            ProgressDialogHelper.dismissProgress(controller.progressDialog);
            Toast.makeText(controller.activity, "手机号已被绑定", Toast.LENGTH_SHORT).show();
        } else if ("yourself".equals(result) || "assistant".equals(result)) {
            ProgressDialogHelper.dismissProgress(controller.progressDialog);
            controller.intent.setClass(controller.activity, ActivateResultActivity.class);
            controller.intent.putExtra("result", "yourself");
            controller.intent.putExtra("reason", "3");
            controller.intent.putExtra("flag", 0);
            controller.activity.startActivity(controller.intent);
        } else if ("empty".equals(result)) {
            // "empty" opens the card activation screen, passing the study number and the phone
            // under the key moblePhone.
            ProgressDialogHelper.dismissProgress(controller.progressDialog);
            controller.intent.setClass(controller.activity, ActivateCardActivity.class);
            controller.intent.putExtra("activeCode", studyNum);
            controller.intent.putExtra("moblePhone", phone);
            controller.activity.startActivity(controller.intent);
        } else if ("notAvailable".equals(result)) {
            ProgressDialogHelper.dismissProgress(controller.progressDialog);
            Toast.makeText(controller.activity, "学习码不可用", Toast.LENGTH_SHORT).show();
        } else if ("unableOverlap".equals(result)) {
            ProgressDialogHelper.dismissProgress(controller.progressDialog);
            controller.intent.setClass(controller.activity, ActivateResultActivity.class);
            controller.intent.putExtra("result", "unableOverlap");
            controller.intent.putExtra("reason", "2");
            controller.intent.putExtra("flag", 0);
            controller.activity.startActivity(controller.intent);
        } else {
            ProgressDialogHelper.dismissProgress(controller.progressDialog);
            controller.intent.setClass(controller.activity, ActivateResultActivity.class);
            controller.intent.putExtra("result", "onFailure");
            controller.intent.putExtra("reason", "4");
            controller.intent.putExtra("flag", 0);
            controller.activity.startActivity(controller.intent);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogHelper.dismissProgress(controller.progressDialog);
        controller.intent.setClass(controller.activity, ActivateResultActivity.class);
        controller.intent.putExtra("result", "onFailure");
        controller.intent.putExtra("reason", "4");
        controller.intent.putExtra("flag", 0);
        controller.activity.startActivity(controller.intent);
    }
}
