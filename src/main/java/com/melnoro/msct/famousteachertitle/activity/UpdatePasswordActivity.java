/*
 * Lets the signed-in user change the login password through a three-field form. For users flagged
 * as third-party accounts with a nonzero member id, onCreate does not set the panels itself;
 * checkIsThridLogin either shows the network panel when offline or posts the id to the server, and
 * UpdatePasswordCallback handles the reply. The panels ll_set_password, rl_go_pc and rl_set_net,
 * with the done button, are toggled as a group. The refresh button and the return from system
 * settings lead back into the same check. PasswordManager receives the typed passwords to check
 * and submit them.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.PasswordManager;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.AppDataManager;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

/******************************************************************************* *
 * Description: 修改密码
 *******************************************************************************/
public class UpdatePasswordActivity extends BaseActivity {
    
    @ViewInject(id=R.id.et_oldpassword)
    EditText et_oldpassword;
    @ViewInject(id=R.id.et_newpassword)
    EditText et_newpassword;
    @ViewInject(id=R.id.et_newpassword_two)
    EditText et_newpassword_two;
    @ViewInject(id=R.id.tv_title)
    TextView tv_title;
    @ViewInject(id=R.id.iv_mainupordown)
    ImageView iv_mainupordown;
    @ViewInject(id=R.id.ll_btn_back,click="tv_cancle")
    LinearLayout ll_btn_back;
    @ViewInject(id = R.id.tv_ok, click = "tv_ok")
    TextView tv_ok;
    @ViewInject(id=R.id.rl_btn_list)
    RelativeLayout rl_btn_list;
    @ViewInject(id=R.id.ll_set_password)
    LinearLayout ll_set_password;
    @ViewInject(id=R.id.rl_go_pc)
    RelativeLayout rl_go_pc;
    @ViewInject(id=R.id.rl_set_net)
    RelativeLayout rl_set_net;
    @ViewInject(id=R.id.bt_set_net,click="setNet")
    Button bt_set_net;
    @ViewInject(id=R.id.bt_refress,click="refress")
    Button bt_refress;
    private User user;
    /**
     * Member id from app data; zero skips the server check both in onCreate and in refress.
     */
    private int mid;
    int type=3;
    private FinalHttp http;
    ProgressDialog mProgressDialog;
    /**
     * Request code for the settings screen started by setNet, matched in onActivityResult.
     */
    public static int HADSETNET = 1;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepassword);
        //获取当前用户
        user = AppDataManager.getInstance().loadCurrentUser(this);
        ll_btn_back.setVisibility(View.VISIBLE);
        rl_btn_list.setVisibility(View.GONE);
        iv_mainupordown.setVisibility(View.GONE);
        tv_ok.setVisibility(View.VISIBLE);
        tv_ok.setText("完成");
        tv_title.setText("修改密码");
        http = new FinalHttp();
        mid=AppDataManager.getInstance().getUserMid(this);
        // Only third-party users with a known id are checked against the server; every other user
        // gets the password form at once.
        if(user.getIsThirdUser()==1&&mid!=0){
          checkIsThridLogin(mid);
        }else{
            tv_ok.setVisibility(View.VISIBLE);
            ll_set_password.setVisibility(View.VISIBLE);
            rl_go_pc.setVisibility(View.GONE);
            rl_set_net.setVisibility(View.GONE);
        }
        init();
    }
    private void checkIsThridLogin(int mid){
        // Offline: hides the form and the done button and shows the panel with the settings and
        // refresh buttons.
        if (!NetworkUtils.isNetworkAvailable(this))
         {
            tv_ok.setVisibility(View.GONE);
            ll_set_password.setVisibility(View.GONE);
            rl_go_pc.setVisibility(View.GONE);
            rl_set_net.setVisibility(View.VISIBLE);
        }else{
            AjaxParams params = new AjaxParams();
            // The id is sent as its decimal text, so 42 becomes "42".
            String id=mid+"";
            params.put("mid", id);
            // A progress dialog is shown before the post; the callback is given this activity so
            // it can act on the reply.
            ProgressDialogHelper.showProgressDialog(this);
            http.post("http://app.example/service/user/appThirdlogin/isPartial", params , new UpdatePasswordCallback(this));
        }
    }
    private void init(){
        // Focus listeners go on the new and old password fields; the confirmation field gets none.
        et_newpassword.setOnFocusChangeListener(new NewPasswordFocusListener(this));//焦点改变监听
        et_oldpassword.setOnFocusChangeListener(new OldPasswordFocusListener(this));
    }
    public void tv_cancle(View view){
        finish();    
    }
    
    public void tv_ok(View view){
        // Each field is trimmed, so leading or trailing spaces never reach the password check.
        String newpassword_two = et_newpassword_two.getText().toString().trim();
        
        String newpassword = et_newpassword.getText().toString().trim();
        
        String oldpassword = et_oldpassword.getText().toString().trim();
       
        // Arguments go in the order activity, new, confirmation, old; the keyboard is hidden only
        // after this call returns.
        PasswordManager.submitPasswordChange(this, newpassword, newpassword_two, oldpassword);
        //隐藏键盘
        KeyboardUtil.hideKeyboard(this.getApplicationContext(),et_oldpassword);
        KeyboardUtil.hideKeyboard(this.getApplicationContext(),et_newpassword);
        KeyboardUtil.hideKeyboard(this.getApplicationContext(),et_newpassword_two);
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
 // 跳转到无线连接设置
    public void setNet(View view) {
        // Opens the system airplane-mode settings and asks for a result under HADSETNET.
        Intent wirelessSettingsIntent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
        startActivityForResult(wirelessSettingsIntent, HADSETNET);
    }

    // 重新校验网络连接
    public void refress(View view) {
        // With a zero id there is nothing to check, so the tap does nothing.
        if (mid != 0) {
            checkIsThridLogin(mid);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from settings does not re-check the network; it restores the offline panel
        // so the user presses refresh to retry.
        if (requestCode == HADSETNET) {
            tv_ok.setVisibility(View.GONE);
            ll_set_password.setVisibility(View.GONE);
            rl_go_pc.setVisibility(View.GONE);
            rl_set_net.setVisibility(View.VISIBLE);
        }
    }
    
}
