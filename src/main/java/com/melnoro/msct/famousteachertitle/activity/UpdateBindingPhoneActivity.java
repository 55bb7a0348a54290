/*
 * Walks the user through changing the bound phone number in two steps. Which step is active
 * depends on whether the ll_first panel is visible: first a code is sent to the current number,
 * then a new number is entered with its own code. The current number arrives in the launching
 * intent's extras and is shown read-only. Each button handler checks its input and then passes the
 * work to a PhoneBindHelper, which is built with both panels and the send button. Back navigation,
 * by title-bar button or system key, opens the helper's dialog instead of closing the screen.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.PhoneBindHelper;
import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

/******************************************************************************* *
 * Description: 修改绑定电话号
 *******************************************************************************/
public class UpdateBindingPhoneActivity extends BaseActivity{

    /**
     * Current bound number read from the intent; it is the target of the first-step code request
     * and bind call.
     */
    private String phonenumber;
    private PhoneBindHelper engine;
    /**
     * Panel of the first step; both the send and next handlers use its visibility as the only test
     * of which step is active.
     */
    @ViewInject(id=R.id.ll_first)
    LinearLayout ll_first;
    @ViewInject(id=R.id.rl_btn_list)
    RelativeLayout rl_btn_list;
    @ViewInject(id=R.id.ll_second)
    LinearLayout ll_second;
    @ViewInject(id=R.id.rl_frame)
    RelativeLayout rl_frame;
    @ViewInject(id=R.id.tv_old_phonenumber)
    TextView tv_old_phonenumber;
    @ViewInject(id=R.id.et_new_phonenumber)
    EditText et_new_phonenumber;
    @ViewInject(id=R.id.tv_title)
    TextView tv_title;
    @ViewInject(id=R.id.et_yanzhengma1)
    EditText et_yanzhengma1;
    @ViewInject(id=R.id.et_yanzhengma2)
    EditText et_yanzhengma2;
    /**
     * The click attribute names the handler method below that the view-injection library wires to
     * this view.
     */
    @ViewInject(id=R.id.ll_btn_back,click="ll_btn_back")
    LinearLayout ll_btn_back;
    @ViewInject(id=R.id.tv_send,click="tv_send")
    TextView tv_send;
    @ViewInject(id=R.id.tv_next,click="tv_next")
    TextView tv_next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatebindingphone);
        Bundle bundle = this.getIntent().getExtras();
        // The intent must carry extras; if getExtras returns null this line throws before any view
        // is filled in.
        phonenumber=bundle.getString("phonenumber");
        initView();
        // Created after the views are bound, since it is handed both panels and the send button.
        engine =new PhoneBindHelper(this, ll_first, ll_second, tv_send);
    }
    private void initView() {
        tv_title.setText("修改绑定手机号");
        tv_old_phonenumber.setText(phonenumber);
        rl_btn_list.setVisibility(View.GONE);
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

    
    public void ll_btn_back(View view){
        engine.showBindDialog();
    }
    public void tv_send(View view){
        // First step: the code goes to the number already bound, so no input is checked.
        if(ll_first.getVisibility()==View.VISIBLE){
            KeyboardUtil.hideKeyboard(getApplicationContext(), et_new_phonenumber);
            // Disabled before the request so repeated taps cannot send again; nothing in this
            // class turns it back on.
            tv_send.setClickable(false);
            // The boolean tells the helper which number this is: false for the current one, true
            // for the new one at the second-step call.
            engine.sendBindCode(phonenumber, false);
       }else{
           String phone = et_new_phonenumber.getText().toString();
           
           if (StringUtils.isEmpty(phone)) {
               ToastUtil.showToast(this, "请输入新手机号");
               return;
           }
           if (!engine.isValidPhone(phone)) {
               ToastUtil.showToast(this, "请输入正确的手机号格式");
               return;
           } else {
               tv_send.setClickable(false);
               engine.sendBindCode(phone, true);
           }
       }
    }
    public void tv_next(View view){
        if(ll_first.getVisibility()==View.VISIBLE){
            KeyboardUtil.hideKeyboard(this.getApplicationContext(), et_yanzhengma1);
            KeyboardUtil.hideKeyboard(this.getApplicationContext(), et_new_phonenumber);
              String code = et_yanzhengma1.getText().toString();
               if (StringUtils.isEmpty(code)) {
                   ToastUtil.showToast(this, "请输入验证码");
                   return;
               } 
               // Rejects any non-digit character, for example "12a4", before a request is made.
               if (!InputValidator.isDigits(code)) {
                   ToastUtil.showToast(this, "请输入0~9的数字");
                   return;
               } 
              // Step 1, the old number and false select verification of the current number; the
              // edit texts are passed along to the helper.
              engine.bindPhone(code, 1, rl_frame, phonenumber, false, et_new_phonenumber, et_yanzhengma1);
              
       }else{
           KeyboardUtil.hideKeyboard(this, et_yanzhengma2);
           KeyboardUtil.hideKeyboard(this, et_new_phonenumber);
           String code = et_yanzhengma2.getText().toString();
           String phone = et_new_phonenumber.getText().toString();
           // Checks run in order: number present, number format, code present, code digits; the
           // first failure shows its toast and stops.
           if (StringUtils.isEmpty(phone)) {
               ToastUtil.showToast(this, "请输入新手机号");
               return;
           }
           if (!engine.isValidPhone(phone)) {
               ToastUtil.showToast(this, "请输入正确的手机号格式");
               return;
           } 
           if (StringUtils.isEmpty(code)) {
               ToastUtil.showToast(this, "请输入验证码");
               return;
           } 
           if (!InputValidator.isDigits(code)) {
               ToastUtil.showToast(this, "请输入0~9的数字");
               return;
           } 
           // Step 2 binds the typed new number, not the one from the intent.
           engine.bindPhone(code, 2, rl_frame, phone, true, et_new_phonenumber, et_yanzhengma2);
        
           
       }
    }
    @Override
    public void onBackPressed() {
        // System back opens the same dialog as the title-bar back button rather than finishing
        // directly.
        engine.showBindDialog();
    }
    
}
