/*
 * Reports the server's username-availability answer on the register screen. A reply of exactly the
 * string false shows that the member number already exists, and any other reply shows that it is
 * available. The register activity is reached through the listener's activity field.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class UsernameCheckCallBack extends AjaxCallBack {
    final UsernameFocusListener activity;

    UsernameCheckCallBack(UsernameFocusListener activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        handleCheckResult((String) t);
    }

    public void handleCheckResult(String result) {
        if ("false".equals(result)) {
            ToastUtil.showQuickToast(activity.activity, "会员号已存在");
        } else {
            ToastUtil.showQuickToast(activity.activity, "会员号可用");
        }
    }
}
