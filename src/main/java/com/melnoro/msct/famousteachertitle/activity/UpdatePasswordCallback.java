/*
 * Handles the response that decides which form the update-password screen shows. The body is
 * parsed as an integer into activity.type: 0 and 2 show the password form and OK button, 1 shows
 * only rl_go_pc, 3 shows only rl_set_net, and any other value leaves the views as they are. The
 * progress dialog is dismissed on success and on failure.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;
import android.view.View;

class UpdatePasswordCallback extends AjaxCallBack {
    final UpdatePasswordActivity activity;

    UpdatePasswordCallback(UpdatePasswordActivity activity1)
    {
        super();
        activity = activity1;
    }

    public void handleResponse(String s)
    {
        // A non-numeric or null body makes Integer.parseInt throw NumberFormatException before the
        // switch, so neither the views nor the dialog are updated here.
        activity.type = Integer.parseInt(s);
        // show the views that match the returned type
        switch (activity.type)
        {
        // Cases 0 and 2 give the same visibility; for example, a body of "2" shows tv_ok and
        // ll_set_password and hides both rl_go_pc and rl_set_net.
        case 0:
            activity.tv_ok.setVisibility(View.VISIBLE);
            activity.ll_set_password.setVisibility(View.VISIBLE);
            activity.rl_go_pc.setVisibility(View.GONE);
            activity.rl_set_net.setVisibility(View.GONE);
            break;
        case 1:
            activity.tv_ok.setVisibility(View.GONE);
            activity.ll_set_password.setVisibility(View.GONE);
            activity.rl_go_pc.setVisibility(View.VISIBLE);
            activity.rl_set_net.setVisibility(View.GONE);
            break;
        case 2:
            activity.tv_ok.setVisibility(View.VISIBLE);
            activity.ll_set_password.setVisibility(View.VISIBLE);
            activity.rl_go_pc.setVisibility(View.GONE);
            activity.rl_set_net.setVisibility(View.GONE);
            break;
        case 3:
            activity.tv_ok.setVisibility(View.GONE);
            activity.ll_set_password.setVisibility(View.GONE);
            activity.rl_go_pc.setVisibility(View.GONE);
            activity.rl_set_net.setVisibility(View.VISIBLE);
            break;
        // An unknown type keeps the current visibility, but the value is still stored in
        // activity.type.
        default:
            break;
        }
        // The dialog is dismissed after the switch, so it covers the screen until the right views
        // are set.
        ProgressDialogHelper.dismissDialog(activity.mProgressDialog);
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s)
    {
        // The base onFailure runs first, then the dialog is closed and the no_net message is
        // shown.
        super.onFailure(throwable, i, s);
        ProgressDialogHelper.dismissDialog(activity.mProgressDialog);
        ToastUtil.showQuickToast(activity, R.string.no_net);
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleResponse((String)obj);
    }
}
