/*
 * Validates the first registration password when its field loses focus and shows the validator's
 * message as a quick toast if the password is rejected.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class FirstPasswordFocusListener implements android.view.View.OnFocusChangeListener {

    final UserRegisterActivity activity;

    FirstPasswordFocusListener(UserRegisterActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        // flag is false when focus leaves the view; nothing is checked when the field gains focus.
        if (!flag)
        {
            String s = activity.edt_password_first.getText().toString();
            // A null result means the password passed, and any other value is the message to show;
            // unlike the update-password listeners, the text is not trimmed first.
            s = InputValidator.checkPassword(s);
            if (s != null)
            {
                ToastUtil.showQuickToast(activity, s);
                return;
            }
        }
    }
}
