/*
 * Handles the account-level reply that UserHeaderHelper.checkPhoneBinding requests and sends the
 * user to a phone screen. Every outcome first re-enables the tapped layout and dismisses the
 * owner's progress dialog. A JSON reply with a non-empty mobile opens UpdateBindingPhoneActivity
 * with that number as the phonenumber extra. An empty reply, or one with no mobile, opens
 * BindingPhoneNumberActivity. Both activities are started with request code 3, so the caller's
 * result handling sees the same code in either case.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Intent;
import android.widget.RelativeLayout;

import org.apache.commons.lang3.StringUtils;
import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.BindingPhoneNumberActivity;
import com.melnoro.msct.famousteachertitle.activity.UpdateBindingPhoneActivity;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class PhoneBindingCallBack extends AjaxCallBack {
    final UserHeaderHelper owner;
    private final RelativeLayout layout;

    PhoneBindingCallBack(UserHeaderHelper owner, RelativeLayout layout) {
      this.owner = owner;
      this.layout = layout;
    }

    public void handleResponse(String response)
    {
      super.onSuccess(response);
      // layout is the tab passed to checkPhoneBinding; enabling it again lets the user tap once
      // more whatever the outcome.
      this.layout.setEnabled(true);
      ProgressDialogHelper.dismiss(this.owner.progressDialog);
      if (!StringUtils.isEmpty(response))
      {
        // A non-empty body must parse as a JSON object at this point; a missing or empty mobile
        // field means no phone is bound.
        String mobile = JSON.parseObject(response).getString("mobile");
        if (!StringUtils.isEmpty(mobile))
        {
          Intent intent = new Intent();
          intent.putExtra("phonenumber", mobile);
          intent.setClass(this.owner.activity, UpdateBindingPhoneActivity.class);
          this.owner.activity.startActivityForResult(intent, 3);
          return;
        }
        Intent intent = new Intent();
        intent.setClass(this.owner.activity, BindingPhoneNumberActivity.class);
        this.owner.activity.startActivityForResult(intent, 3);
        return;
      }
      // An empty body is treated the same as having no bound phone.
      Intent intent = new Intent();
      intent.setClass(this.owner.activity, BindingPhoneNumberActivity.class);
      this.owner.activity.startActivityForResult(intent, 3);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
      // On failure no screen opens; the tab is re-enabled and a network-failure toast is shown.
      ProgressDialogHelper.dismiss(this.owner.progressDialog);
      this.layout.setEnabled(true);
      ToastUtil.showToast(this.owner.activity, R.string.net_failure);
    }

    @Override
    public void onSuccess(Object result)
    {
      handleResponse((String)result);
    }
  }
