/*
 * Receives the result of the second QQ user-info request made by LoginTencentUserInfoListener and
 * ignores every outcome, so that request does not change the login flow.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class LoginTencentEmptyListener implements IUiListener {
    final LoginTencentUserInfoListener parentListener;

    LoginTencentEmptyListener(LoginTencentUserInfoListener loginTencentUserInfoListener) {
        this.parentListener = loginTencentUserInfoListener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onComplete(Object obj) {
    }
}
