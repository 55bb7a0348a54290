/*
 * Collects a new password, entered twice, for a card activation. The activation code and phone
 * number arrive as intent extras, and the phone number is shown in a hint. The activate button
 * passes both passwords, with the code and phone, to ActivationFlow, which does the checking and
 * what follows. Each password field gets a text watcher and a focus listener tied to its own clear
 * icon. onCreate registers the activity with GloableParams, reads the extras in initView, then
 * builds the flow in init.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.ActivationFlow;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.view.MyOnFocusChangeListener;
import com.melnoro.msct.famousteachertitle.view.MyTextWatcher;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

public class ActivateCardActivity extends BaseActivity {

    @ViewInject(id = R.id.et_stupwd)
    EditText et_stupwd;
    @ViewInject(id = R.id.et_sturepwd)
    EditText et_sturepwd;
    @ViewInject(id = R.id.iv_fg4)
    View iv_fg4;
    @ViewInject(id = R.id.tv_phone)
    TextView tv_phone;
    @ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
    LinearLayout ll_btn_back;
    @ViewInject(click = "deletepwd", id = R.id.iv_studeletepwd)
    ImageView iv_studeletepwd;
    @ViewInject(click = "deleterepwd", id = R.id.iv_studeleterepwd)
    ImageView iv_studeleterepwd;
    @ViewInject(click = "btn_activate", id = R.id.btn_activate)
    Button btn_activate;
    @ViewInject(click = "btn_retlogin", id = R.id.btn_retlogin)
    Button btn_retlogin;
    @ViewInject(id = R.id.ll_pass)
    LinearLayout ll_pass;
    @ViewInject(id = R.id.ll_repass)
    LinearLayout ll_repassword;

    /**
     * Both come from the launching intent; activeCode stays null if its extra is absent, while a
     * missing moblePhone is replaced by an empty string.
     */
    private String activeCode;
    private String moblePhone;
    /**
     * Built in init; btn_activate depends on it, so init must have run before any tap.
     */
    private ActivationFlow stuLoginEngine;

    private void init() {
        stuLoginEngine = new ActivationFlow(this);
        // The watcher and the focus listener both take the clear icon, which pairs each field with
        // its own icon.
        et_stupwd.addTextChangedListener(new MyTextWatcher(iv_studeletepwd));
        et_stupwd.setOnFocusChangeListener(new MyOnFocusChangeListener(et_stupwd, iv_studeletepwd));
        et_sturepwd.addTextChangedListener(new MyTextWatcher(iv_studeleterepwd));
        et_sturepwd.setOnFocusChangeListener(new MyOnFocusChangeListener(et_sturepwd, iv_studeleterepwd));
    }

    private void initView() {
        activeCode = getIntent().getStringExtra("activeCode");
        moblePhone = getIntent().getStringExtra("moblePhone");
        if (moblePhone == null) {
            moblePhone = "";
        }
        // With no phone extra, the hint shows the two fixed text parts with nothing between them.
        tv_phone.setText("以后可用手机号"+ moblePhone + "及密码登录");
    }

    public void btn_activate(View v) {
        // Both entries are trimmed, so leading and trailing spaces never reach the flow; comparing
        // pwd with repwd is left to checkPasswordAndShowGrade.
        String pwd = et_stupwd.getText().toString().trim();
        String repwd = et_sturepwd.getText().toString().trim();
        stuLoginEngine.checkPasswordAndShowGrade(activeCode, moblePhone, pwd, repwd);

        // The keyboard is hidden for both fields because either one may hold focus.
        KeyboardUtil.hideKeyboard(getApplicationContext(), et_stupwd);
        KeyboardUtil.hideKeyboard(getApplicationContext(), et_sturepwd);

    }

    public void btn_retlogin(View v) {
        Intent intent = new Intent();
        // Login opens on top without this screen finishing, so back from login returns here.
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        KeyboardUtil.hideKeyboard(getApplicationContext(), et_stupwd);
        KeyboardUtil.hideKeyboard(getApplicationContext(), et_sturepwd);
    }

    public void deletepwd(View v) {
        et_stupwd.setText("");
    }

    public void deleterepwd(View v) {
        et_sturepwd.setText("");
    }

    public void ll_btn_back(View v) {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_card);
        params = (GloableParams) getApplication();
        // Registering here puts this screen in the list that ActivateResultActivity walks after a
        // successful activation to finish earlier screens.
        params.addActivity(this);
        initView();
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
