/*
 * Handles the server reply to an education-level switch on the settings screen. On success it
 * dismisses the progress dialog, flips currentEdu and rebuilds the matching view. It then saves
 * the new level to the local database and the session user and runs an AttentionChecker. On
 * failure it dismisses the dialog and shows a network error. Both paths re-enable the switch that
 * SchoolVersionSwitchListener disables.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.AttentionChecker;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class EducationSwitchCallBack extends AjaxCallBack {
    final SetActivity activity;

    EducationSwitchCallBack(SetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleSwitchResult((String) result);
    }

    @Override
    public void onFailure(Throwable failure, int errorNo, String errorMsg) {
        super.onFailure(failure, errorNo, errorMsg);
        ProgressDialogHelper.dismiss(activity.mProgressDialog);
        ToastUtil.showQuickToast(activity, R.string.net_failure);
        activity.switch_main_1.setEnabled(true);
    }

    public void handleSwitchResult(String result) {
        super.onSuccess(result);
        ProgressDialogHelper.dismiss(activity.mProgressDialog);

        // Toggle: 1 becomes 2 with the high-school view, and 2 becomes 1 with the junior view. Any
        // other value, such as 0, is handled like 1.
        switch (activity.currentEdu) {
            case 1:
                activity.highSchool();
                activity.currentEdu = 2;
                break;
            case 2:
                activity.juniorSchool();
                activity.currentEdu = 1;
                break;

            default:
                activity.highSchool();
                activity.currentEdu = 2;
                break;
        }
        User updateUser = activity.params.getUserInfo();
        updateUser.setCurrentEdu(activity.currentEdu);
        // The row is matched on the user's mid, so only that user's record is updated.
        activity.db.update(updateUser, "mid=" + updateUser.getMid());
        activity.params.setUser(updateUser);

        User temp = activity.params.getUserInfo();
        new AttentionChecker(activity, temp).check();
        activity.switch_main_1.setEnabled(true);

    }
}
