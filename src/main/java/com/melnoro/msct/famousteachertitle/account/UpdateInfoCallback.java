/*
 * Handles the reply to the profile update posted by UserInfoUpdater.updateInfo, using the
 * submitted values it was built with. Any successful reply counts, whatever its body. The progress
 * dialog is dismissed, a toast is shown, the single stored User row gets the new location,
 * education, name and school, and that object becomes the app's user. The activity then finishes
 * and owner.setMember runs. A failure only dismisses the dialog and shows a toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class UpdateInfoCallback extends AjaxCallBack {
    final UserInfoUpdater owner;
    private final Activity activity;
    private final String provinceName;
    private final int provinceId;
    private final String cityName;
    private final int cityId;
    private final int education;
    private final String name;
    private final String school;
    private final int memberId;

    UpdateInfoCallback(UserInfoUpdater owner, Activity activity, String provinceName, int provinceId, String cityName, int cityId, int education, String name, String school, int memberId) {
        this.owner = owner;
        this.activity = activity;
        this.provinceName = provinceName;
        this.provinceId = provinceId;
        this.cityName = cityName;
        this.cityId = cityId;
        this.education = education;
        this.name = name;
        this.school = school;
        this.memberId = memberId;
    }

    public void handleResponse(String s) {
        //成功
        super.onSuccess(s);
        ProgressDialogHelper.dismiss(owner.progressDialog);
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();

        List<User> list = owner.db.findAll(User.class);
        // With zero or several stored rows the local copy stays as it was, but the activity still
        // finishes and setMember still runs.
        if (list.size() == 1) {
            User user = list.get(0);
            user.setProvinceName(provinceName);
            user.setProvince(provinceId);
            user.setCityName(cityName);
            user.setCity(cityId);
            user.setEducation(education);
            user.setName(name);
            user.setSchool(school);
            owner.db.update(user);
            GloableParams app = (GloableParams) activity.getApplicationContext();
            // isThirdUser is copied after db.update, so the flag reaches the app's user object but
            // not the database row.
            if (app.getUserInfo() != null) {
                user.setIsThirdUser(app.getUserInfo().getIsThirdUser());
            }
            app.setUser(user);
        }
        activity.finish();
        owner.setMember(memberId, activity);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogHelper.dismiss(owner.progressDialog);
        Toast.makeText(activity, R.string.net_failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }
}
