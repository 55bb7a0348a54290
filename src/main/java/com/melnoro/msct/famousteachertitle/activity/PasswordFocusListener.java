/*
 * When the register screen's password field loses focus, runs InputValidator.validatePassword on
 * the raw text and shows any message it returns as a toast. A null result means the password is
 * valid, and nothing is shown.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    PasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String error = InputValidator.validatePassword(activity.et_password.getText().toString());
            if (error != null) {
                ToastUtil.showQuickToast(activity, error);
            }
        }
    }
}
