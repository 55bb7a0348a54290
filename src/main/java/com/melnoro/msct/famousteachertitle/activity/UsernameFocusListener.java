/*
 * When the register screen's username field loses focus, validates it locally. If the validator
 * returns a message, that message is shown as a toast. Otherwise the name is posted to the
 * server's verification endpoint, and UsernameCheckCallBack turns the answer into a toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

class UsernameFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    UsernameFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {

            String username = activity.et_username.getText().toString();
            String error = InputValidator.validateUsername(username);

            if (error != null) {
                ToastUtil.showQuickToast(activity, error);
            } else {
                //检查用户名在服务器上是否可用
                FinalHttp fh = new FinalHttp();

                // The name is sent untrimmed under the userName form key, exactly as it was
                // validated above.
                AjaxParams params = new AjaxParams();
                params.put("userName", username);
                fh.post("http://api.teacher.example/service/user/member/verification", params, new UsernameCheckCallBack(this));
            }
        }
    }
}
