/*
 * Checks the registration user name when its field loses focus. The name must first pass
 * InputValidator's local rules; only then is it posted to the server, and
 * UserRegisterNameCheckCallback shows the answer.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

class UserRegisterNameFocusListener implements android.view.View.OnFocusChangeListener 
{
    final UserRegisterActivity activity;
    
    UserRegisterNameFocusListener(UserRegisterActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        // Runs only when focus leaves the field, not when it arrives.
        if (!flag)
        {
            String s = activity.edt_user_name.getText().toString();
            String s1 = InputValidator.checkUserName(s);
            
            // checkUserName returns an error message, or null when the name passes the local
            // rules.
            if (s1 != null)
                ToastUtil.showQuickToast(activity, s1);
            else
            {
                // ask the server whether the user name is still free
                FinalHttp finalhttp = new FinalHttp();
                AjaxParams ajaxparams = new AjaxParams();
                // The name goes out as the form field userName.
                ajaxparams.put("userName", s);
                // UserRegisterNameCheckCallback reaches the activity through this listener.
                finalhttp.post("http://api.teacher.example/service/user/member/verification", ajaxparams, new UserRegisterNameCheckCallback(this));
            }
        }
    }
}
