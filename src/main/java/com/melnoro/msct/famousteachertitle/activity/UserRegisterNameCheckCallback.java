/*
 * Shows the result of the user-name check that UserRegisterNameFocusListener posts, as a toast on
 * that listener's activity.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class UserRegisterNameCheckCallback extends AjaxCallBack 
{
    final UserRegisterNameFocusListener parent;
    UserRegisterNameCheckCallback(UserRegisterNameFocusListener userNameFocusListener)
    {
        super();
        parent = userNameFocusListener;
    }
    
    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
    
    public void handleResponse(String s)
    {
        // Only the exact body "false" means the name is taken; any other reply, an empty one
        // included, is reported as free.
        if("false".equals(s))
        {
            ToastUtil.showQuickToast(parent.activity, "会员号已存在");
        }
        else
        {
            ToastUtil.showQuickToast(parent.activity, "会员号可用");
        }
    }
}
