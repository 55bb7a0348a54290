/*
 * Callback for the request sent by UserInfoUpdater.setMember. It only passes the reply to
 * AjaxCallBack.onSuccess and leaves failures to the base class.
 */
package com.melnoro.msct.famousteachertitle.account;

import net.tsz.afinal.http.AjaxCallBack;

class SetMemberCallback extends AjaxCallBack {
    final UserInfoUpdater owner;

    SetMemberCallback(UserInfoUpdater owner) {
        this.owner = owner;
    }

    public void handleResponse(String s) {
        //成功
        super.onSuccess(s);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }
}
