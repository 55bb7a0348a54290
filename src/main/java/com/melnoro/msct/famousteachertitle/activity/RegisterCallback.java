/*
 * Completes the registration request: a literal "false" body shows a toast saying the member
 * number already exists, and any other body opens UserRegisterInfoActivity with the user name and
 * password passed along as extras.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class RegisterCallback extends AjaxCallBack {

private final String password;
private final String userName;
final UserRegisterActivity activity;

  RegisterCallback(UserRegisterActivity activity1, String userName, String password)
    {
        super();
        activity = activity1;
      this.userName= userName;
      this.password = password;
    }

    public void handleResponse(String s)
    {
        // Only the exact string "false" counts as a rejection; an empty or unexpected body is
        // treated as success.
        if ("false".equals(s))
        {
            ToastUtil.showQuickToast(activity, "会员号已存在");
        } else
        {
            Intent intent = new Intent();
            intent.setClass(activity, UserRegisterInfoActivity.class);
            intent.putExtra("isFromLogin", 0);
            intent.putExtra("userName", userName);
            intent.putExtra("pwd", password);
            // 0x20000000 is Intent.FLAG_ACTIVITY_SINGLE_TOP.
            intent.addFlags(0x20000000);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s)
    {
        // On failure it only shows the net_failure string resource; no activity state changes.
        ToastUtil.showQuickToast(activity, R.string.net_failure);
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleResponse((String)obj);
    }
}
