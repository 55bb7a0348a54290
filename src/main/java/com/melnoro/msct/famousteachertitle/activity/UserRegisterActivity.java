/*
 * Collects a user name and a password typed twice and, after local checks, asks the server to
 * verify the name. The sure button runs the checks in a fixed order, showing one toast and
 * stopping at the first failure. Only input that passes every check reaches the network call.
 * RegisterCallback receives the name and password to carry the registration on. Per-field feedback
 * comes from three focus listeners attached in initView.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

/******************************************************************************* *
 * Description: 用户注册
 *******************************************************************************/
public class UserRegisterActivity extends BaseActivity {
    /**
     * Set to the latest instance in onCreate and not cleared in onDestroy.
     */
    public static UserRegisterActivity activity;

    @ViewInject(id = R.id.edt_user_name)
    EditText edt_user_name;// 用户名
    @ViewInject(id = R.id.edt_password_first)
    EditText edt_password_first;// 密码
    @ViewInject(id = R.id.edt_password_two)
    EditText edt_password_two;// 确认密码
    @ViewInject(id = R.id.tv_sure, click = "tv_sures")
    TextView tv_sures;

    boolean sessionString = false;

    /**
     * Returns true when the two passwords differ, after showing a toast, so true means stop; for
     * example "abc" and "abd" give true, equal strings give false.
     */
    final boolean checkConPassword(String password, String conPasssword) {
        boolean re = false;
        if (!password.equals(conPasssword)) {
            // 提示密码与确认密码不一致
            ToastUtil.showQuickToast(this, "两次密码不一致");
            re = true;
        }
        return re;
    }

    /* (非 Javadoc)
     * Description:初始化操作 */
    private void initView() {
        edt_user_name.setOnFocusChangeListener(new UserRegisterNameFocusListener(this));//焦点改变监听
        edt_password_first.setOnFocusChangeListener(new FirstPasswordFocusListener(this));
        edt_password_two.setOnFocusChangeListener(new PasswordConfirmFocusListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register_verify);
        activity = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    public void tv_sures(View view) {
        // 隐藏键盘
        KeyboardUtil.hideKeyboard(this.getApplicationContext(), edt_user_name);
        KeyboardUtil.hideKeyboard(this.getApplicationContext(), edt_password_first);
        KeyboardUtil.hideKeyboard(this.getApplicationContext(), edt_password_two);
        // Checked first, so no validation runs while offline.
        if (!NetworkUtils.isNetworkAvailable(UserRegisterActivity.this)) {
            ToastUtil.showQuickToast(UserRegisterActivity.this, R.string.no_net);
            return;
        } 
            // 用户名
            String userName = edt_user_name.getText().toString();
            // 密码
            String password = edt_password_first.getText().toString();
            // 确认密码
            String conPass = edt_password_two.getText().toString();

            // The validator returns null for a valid name and an error message otherwise; the
            // password check below follows the same contract.
            String errorMsg = InputValidator.validateUserName(userName);
            if (errorMsg != null) {
                ToastUtil.showQuickToast(this, errorMsg);
                return;
            }

            errorMsg = InputValidator.validatePassword(password);
            if (errorMsg != null) {
                ToastUtil.showQuickToast(this, errorMsg);
                return;
            }
            
            // 判断确认密码是否已经填写
            if (conPass.isEmpty()) {
                ToastUtil.showQuickToast(this, "请再次输入密码");
                return;
            }

            // 判断密码与确认密码是否一致
            boolean checkConPassword = checkConPassword(password, conPass);
            if (checkConPassword) {
                return;
            }
            
            // Values are used exactly as typed, without trimming.
            FinalHttp http = new FinalHttp();
            //检验用户输入的用户名在服务器是否存在
            AjaxParams params = new AjaxParams();
            params.put("userName", userName);
            // Only the name is sent; the password goes to the callback, which uses it after the
            // reply.
            http.post("http://app.example/service/user/member/verification", params, new RegisterCallback(this, userName, password));
    }
}
