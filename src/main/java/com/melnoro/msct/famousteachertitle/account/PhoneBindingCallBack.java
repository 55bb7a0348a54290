package com.melnoro.msct.famousteachertitle.account;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.common.lang.text.util.StringChecks;
import com.json.parser.JsonUtils;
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
      this.layout.setEnabled(true);
      ProgressDialogHelper.dismiss(this.owner.progressDialog);
      if (!StringChecks.isEmpty(response))
      {
        String mobile = JsonUtils.parseObject(response).getString("mobile");
        if (!StringChecks.isEmpty(mobile))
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
      Intent intent = new Intent();
      intent.setClass(this.owner.activity, BindingPhoneNumberActivity.class);
      this.owner.activity.startActivityForResult(intent, 3);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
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
