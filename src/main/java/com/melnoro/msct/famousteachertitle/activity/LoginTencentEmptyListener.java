package com.melnoro.msct.famousteachertitle.activity;

class LoginTencentEmptyListener implements com.tencent.tauth.b {
    final LoginTencentUserInfoListener parentListener;

    LoginTencentEmptyListener(LoginTencentUserInfoListener loginTencentUserInfoListener) {
        this.parentListener = loginTencentUserInfoListener;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(com.tencent.tauth.d dVar) {
    }

    @Override
    public void a(Object obj) {
    }
}
