/*
 * Runs the same focus-loss password check for the old-password field of the update-password
 * screen, trimming the text and toasting any message that InputValidator.checkPassword returns.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class OldPasswordFocusListener implements android.view.View.OnFocusChangeListener {
    final UpdatePasswordActivity activity;

    OldPasswordFocusListener(UpdatePasswordActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        // Only a loss of focus triggers validation; a null result from checkPassword means the
        // password passed, and nothing is shown.
        if (!flag)
        {
            String s = activity.et_oldpassword.getText().toString().trim();
            s = InputValidator.checkPassword(s);
            if (s != null)
            {
                ToastUtil.showQuickToast(activity, s);
                return;
            }
        }
    }
}
