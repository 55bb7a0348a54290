/*
 * Drives account activation against a remote service: it checks a study number and phone, requests
 * an SMS passcode, verifies the user with the entered code, collects a password and grade, and
 * submits the activation. Replies arrive in separate callback classes that keep a reference to
 * this controller and read its package-visible fields (activity, intent, db, timer,
 * progressDialog, globalParams) directly. The usual order is sendPasscode, then
 * verifyAndCheckUser, whose callback either calls handleUserInfo (which chains to fetchTeacherId)
 * or opens another screen. Separately, checkPasswordAndShowGrade opens a grade dialog whose
 * confirm button calls addUserByCode. The countdown timer is shared: startCountDown builds it
 * once, and the check-user callback cancels it and clears it.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melnoro.baidulibrary.util.DpUtil;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.pickview.ArrayWheelAdapter;
import com.melnoro.msct.famousteachertitle.pickview.WheelView;
import com.melnoro.msct.famousteachertitle.util.Base64;
import com.melnoro.msct.famousteachertitle.util.CryptoUtil;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import java.text.ParseException;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

/**
 * 激活流程控制器
 * 包括：发送验证码、校验输入、激活操作等
 */
public class ActivationFlow {
    
    /**
     * Used for toasts, resources, preferences and starting screens; every callback reaches the UI
     * through this field.
     */
    Activity activity;
    private FinalHttp http;
    /**
     * A single Intent that the callbacks reuse through setClass and putExtra, so extras from an
     * earlier navigation stay on it unless the field is replaced, as handleUserInfo and the
     * teacher-id failure path do.
     */
    Intent intent;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    /**
     * Local database opened in the constructor; handleUserInfo deletes the stored User rows and
     * TeacherIdCallBack2 saves the new one.
     */
    FinalDb db;
    /**
     * Passed to every dismissProgress call here and in the callbacks, while showProgress is called
     * with the activity alone.
     */
    ProgressDialog progressDialog;
    /**
     * Public so CheckUserCallBack2 can cancel it and set it to null; a null value makes
     * startCountDown build a fresh timer.
     */
    public CountDownTimer timer;
    /**
     * The callbacks store the activated user on this application object.
     */
    GloableParams globalParams;
    
    public ActivationFlow(Activity activity) {
        this.activity = activity;
        this.http = new FinalHttp();
        this.intent = new Intent();
        this.db = DbHelper.getDatabase(activity);
        // The cast assumes the application class is GloableParams; any other class throws
        // ClassCastException when the controller is built.
        this.globalParams = (GloableParams) activity.getApplicationContext();
    }
    
    /**
     * 开始倒计时
     */
    void startCountDown(TextView passCode) {
        // The button stays disabled until PasscodeCountDownTimer.onFinish re-enables it, 60000 ms
        // later, with a tick every 1000 ms.
        passCode.setClickable(false);
        passCode.setTextColor(activity.getResources().getColor(R.color.tv_stunm));
        // An existing timer is restarted rather than replaced, so it keeps updating the TextView
        // it was first built with.
        if (timer == null) {
            timer = new PasscodeCountDownTimer(this, 60000, 1000, passCode);
            timer.start();
        } else {
            timer.start();
        }
    }
    
    /**
     * 根据教师助手ID查询教师ID
     */
    private void fetchTeacherId(User user, String teacherName, int grade) {
        // GET by the user's mid; teacherName and grade are passed through unchanged so the
        // callback can hand them to the result screen.
        String url = "http://api.example/service/msct/teacherInfo/getTeacIdByasId?assistantId=" + user.getMid();
        http.get(url, new TeacherIdCallBack2(this, user, teacherName, grade));
    }
    
    /**
     * 发送验证码(根据学号和手机号)
     */
    public void sendPasscode(String studyNum, String phone, SmsCodeObserver smsCodeObserver, TextView passcode) {
        // Checks run in order (study number empty, then not alphanumeric, phone empty, then
        // invalid, then network), and the first failure shows a toast and returns before any
        // request.
        if (StringUtils.isEmpty(studyNum)) {
            Toast.makeText(activity, "请输入学号", Toast.LENGTH_SHORT).show();
            return;
        } else if (!InputValidator.isAlphanumeric(studyNum)) {
            Toast.makeText(activity, "激活码只包含字母和数字", Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (StringUtils.isEmpty(phone)) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (!InputValidator.isValidMobile(phone)) {
            Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "请开启网络", Toast.LENGTH_SHORT).show();
            return;
        }

        // The phone is sent Base64-encoded, the study number goes as key without encoding, and
        // source is fixed at 4.
        String urlStr = "http://api.example/service/grzx/appGrzx/getPasscodeApp?phone=" + Base64.encodeString(phone) + "&key=" + studyNum
                + "&source=4";
        ProgressDialogHelper.showProgress(activity);

        // The retry count is set on the shared FinalHttp, so it also applies to later requests
        // made through this instance.
        http.configRequestExecutionRetryCount(1);
        http.get(urlStr, new PasscodeCallBack(this, passcode, smsCodeObserver));
    }
    
    /**
     * 处理获取用户信息的响应
     */
    public void handleUserInfo(String result, String loginName, String teacherName, int grade) {
        // Only a body wrapped in braces is parsed; anything else, including null or empty,
        // dismisses the progress dialog, shows a toast, opens LoginActivity and finishes the
        // current activity.
        if (!StringUtils.isEmpty(result) && result.startsWith("{") && result.endsWith("}")) {
            User user = JSON.parseObject(result, User.class);
            if (user != null) {
                // Every stored User row is deleted, so the user that TeacherIdCallBack2 saves next
                // is the only one left.
                List<User> list = db.findAll(User.class);
                if (list.size() > 0) {
                    for (int index = 0; index < list.size(); index++) {
                        db.delete(list.get(index));
                    }
                }
                // 保存登录名
                preferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
                preferencesEditor = preferences.edit();
                preferencesEditor.putString("userName", loginName);
                preferencesEditor.commit();
                fetchTeacherId(user, teacherName, grade);
            } else {
                preferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
                preferencesEditor = preferences.edit();
                preferencesEditor.putString("userName", loginName);
                preferencesEditor.commit();
                fetchTeacherId(user, teacherName, grade);
            }
        } else {
            ProgressDialogHelper.dismissProgress(progressDialog);
            Toast.makeText(activity, "获取用户信息错误", Toast.LENGTH_SHORT).show();
            intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
    
    /**
     * 校验用户并准备激活（根据学号和手机号）
     */
    public void verifyAndCheckUser(String studyNum, String phone, String passCode, 
            LinearLayout layout, EditText phoneEt, EditText loginNameEdit, EditText passCodeEdit, TextView loginName) {
        
        // Same checks as sendPasscode plus a non-empty passcode; the progress dialog appears only
        // after all of them pass.
        if (StringUtils.isEmpty(studyNum)) {
            Toast.makeText(activity, "请输入学号", Toast.LENGTH_SHORT).show();
            return;
        } else if (!InputValidator.isAlphanumeric(studyNum)) {
            Toast.makeText(activity, "激活码只包含字母和数字", Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (StringUtils.isEmpty(phone)) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (!InputValidator.isValidMobile(phone)) {
            Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (StringUtils.isEmpty(passCode)) {
            Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "请开启网络", Toast.LENGTH_SHORT).show();
            return;
        }
        
        ProgressDialogHelper.showProgress(activity);

        if (http == null) {
            http = new FinalHttp();
        }
        AjaxParams params = new AjaxParams();
        params.put("activeCode", studyNum);
        params.put("mobilePhone", phone);
        params.put("passCode", passCode);
        // The reply is either a status word or JSON, and CheckUserCallBack2 branches on it; the
        // callback's EditText argument receives passCodeEdit, so that is the field it clears.
        http.post("http://api.example/service/user/appBindActiveCode/checkUserByMobileCLearPassCode", params,
                new CheckUserCallBack2(this, passCodeEdit, loginName, phone, studyNum));
    }
    
    /**
     * 校验密码并显示年级选择
     */
    public void checkPasswordAndShowGrade(String loginName, String phone, String passCode, String password) {
        // passCode and password are checked as a password and its repeat; the grade dialog opens
        // only when both pass.
        if (isPasswordMatch(passCode, password)) {
            try {
                showGradeDialog(loginName, phone, passCode, password);
            } catch (ParseException e) {
                e.printStackTrace();
                // A ParseException from showGradeDialog is only printed and logged.
                DebugLog.log("==-error");
            }
        }
    }
    
    /**
     * 执行激活并提交（根据学号激活）
     */
    public void addUserByCode(String loginName, String phone, String passCode, String password, int grade) {
        String result = "";
        try {
            // passCode is AES-encrypted and hex-encoded; if that throws, result stays "" and the
            // request still goes out with an empty password.
            result = CryptoUtil.bytesToHex(CryptoUtil.encryptAes(passCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProgressDialogHelper.showProgress(activity);
        AjaxParams params = new AjaxParams();
        // loginName is sent as activeCode.
        params.put("activeCode", loginName);
        params.put("mobilePhone", phone);
        params.put("password", result);
        // grade is one of the gradeType codes chosen in the dialog, sent as a decimal string.
        params.put("grade", grade + "");// 年级
        if (http == null) {
            http = new FinalHttp();
        }
        http.post("http://api.example/service/user/appBindActiveCode/addUserByCodeForStatus", params,
                new ActivateResponseCallback(this, phone));
    }
    
    /**
     * 校验手机号码
     */
    public boolean isValidPhone(String phone) {
        // Checks in order: digits only, exactly 11 characters, leading "1". For example,
        // "12345678901" passes, while "22345678901" fails only the last check; each failure shows
        // a toast and returns false.
        if (!phone.matches("\\d+")) {
            Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            if (!phone.startsWith("1")) {
                Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            } else {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 校验密码
     */
    public boolean isPasswordMatch(String password, String repeatPsw) {
        // validatePassword returns null for an acceptable password and a message otherwise, which
        // is shown as is; equality is checked only after the format passes.
        String error = InputValidator.validatePassword(password);
        if (error != null) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        } else if (!password.equals(repeatPsw)) {
            Toast.makeText(activity, "密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }
    
    /**
     * 显示年级选择对话框
     */
    public void showGradeDialog(String loginName, String phone, String passCode, String password) throws ParseException {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout when first shown and would replace content set earlier.
        final AlertDialog dlg = builder.create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面,select_grade_item.xml文件中定义view内容
        window.setContentView(R.layout.select_grade_item);

        // Labels and codes are parallel arrays indexed by wheel position: index 0 "六年级" maps to 4,
        // and index 4 "高一年级" maps to 1.
        final String[] dialogMessage = new String[] { "六年级", "七年级", "八年级", "九年级", "高一年级", "高二年级", "高三年级" };
        final int[] gradeType = new int[] { 4, 5, 6, 7, 1, 2, 3 };
        final WheelView wheel = (WheelView) window.findViewById(R.id.mins);
        RelativeLayout tv_ok = (RelativeLayout) window.findViewById(R.id.tv_ok);

        wheel.setAdapter(new ArrayWheelAdapter<String>(dialogMessage, dialogMessage.length));
        wheel.setCyclic(false);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // p and p2 come from the same window, so both refer to its attributes; the x set through p
        // is applied together with p2 by setAttributes.
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值

        WindowManager.LayoutParams p2 = dlg.getWindow().getAttributes(); // 获取对话框当前的参数值
        WindowManager wm = activity.getWindowManager();
        int h = wm.getDefaultDisplay().getHeight();
        int w = wm.getDefaultDisplay().getWidth();
        // Worked example: with h = 1920 and 3x density, dip2px(260) = 780, so y = (1920 - 780) / 2
        // = 570 and height = 1920 - 960 = 960.
        p2.y = (h - DpUtil.dip2px(activity, 260)) / 2;
        p2.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕宽度
        p2.height = h - DpUtil.dip2px(activity, 320);
        p.x = w;
        DebugLog.log("==-" + w + ":H" + h);
        dlg.getWindow().setAttributes(p2);

        // The confirm view captures every input the submit needs; GradeClickListener submits and
        // then dismisses the dialog.
        tv_ok.setOnClickListener(new GradeClickListener(this, dialogMessage, wheel, gradeType, loginName, phone, passCode, password, dlg));

        dlg.setOnDismissListener(new DismissListener(this));
    }
}
