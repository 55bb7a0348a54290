/*
 * Validates the detail-settings form and, if it passes, sends the edits through UserInfoUpdater.
 * An unchanged form just closes the screen. Otherwise checks run in order: network, then name,
 * then school and required pickers for any type but 3. The first failure shows a toast and stops.
 * The province label is split into province and city before the update call.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.UserInfoUpdater;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import org.apache.commons.lang3.StringUtils;

class SaveClickListener implements View.OnClickListener {
    final SetDetailActivity activity;
    /**
     * Set only when the province label contains the separator. Otherwise they keep the values from
     * an earlier click, or null.
     */
    private String province;
    private String city;

    SaveClickListener(SetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String username = activity.et_username.getText().toString().trim();
        // This is checked before the network, so an unchanged form closes even when offline.
        if (!activity.hasChanged()) {//无修改任何信息
            activity.finish();
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showQuickToast(activity, R.string.no_net);
            return;
        } else if (StringUtils.isEmpty(username)) {
            ToastUtil.showQuickToast(activity, "姓名不能为空");
            return;
        } else if (!activity.pattern.matcher(username).matches() || username.contains("_")) {
            ToastUtil.showQuickToast(activity, "姓名只能输入汉字，字母，数字");
            return;
        }
        // The trimmed length must be 2 to 20 inclusive, so a 1-char or a 21-char name is refused.
        if (username.length() < 2 || username.length() > 20) {
            ToastUtil.showQuickToast(activity, "姓名长度在2-20位之间");
            return;
        }
        // Type 3 skips every school, region, subject and grade check.
        if (activity.type != 3) {
            activity.school = activity.et_school.getText().toString().trim();
            // The school is stored on the activity before validation finishes. Because it is
            // trimmed first, only inner spaces fail this check.
            if (activity.school.contains(" ")) {
                ToastUtil.showQuickToast(activity, "学校名称不能包含空格");
                return;
            } else if (StringUtils.isEmpty(activity.school)) {
                ToastUtil.showQuickToast(activity, "学校名称不能为空");
                return;
            } else if (!activity.pattern.matcher(activity.school).matches() || activity.school.contains("_")) {
                ToastUtil.showQuickToast(activity, "学校名称只能输入汉字，字母，数字");
                return;
            } else if (activity.school.length() < 4 || activity.school.length() > 20) {
                ToastUtil.showQuickToast(activity, "学校名称长度在4-20之间");
                return;
            } else {
                // Types 2, 4, 5 and 6 need province, subject and textbook version. The other types
                // except 3 need province and grade.
                if (activity.type == 2
                        || activity.type == 4
                        || activity.type == 5
                        || activity.type == 6) {
                    if (StringUtils.isEmpty(activity.tv_province.getText())//省
                            || StringUtils.isEmpty(activity.tv_subjects.getText())//学科
                            || StringUtils.isEmpty(activity.tv_schoolVersion.getText())) {//版本
                        ToastUtil.showQuickToast(activity, "所有项都不能为空!");
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(activity.tv_province.getText())//省
                            || StringUtils.isEmpty(activity.tv_grade.getText())) {//年级
                        ToastUtil.showQuickToast(activity, "所有项都不能为空!");
                        return;
                    }
                }
            }
        }
        String pro = activity.tv_province.getText().toString();
        if (pro != null && !"".equals(pro)) {
            // Example: "A——B" splits into province A and city B.
            if (pro.length() > 2 && pro.contains("——")) {
                String[] prov = pro.split("——");
                province = prov[0];
                city = prov[1];
            }
        }
        UserInfoUpdater updater = new UserInfoUpdater();
        updater.updateInfo(username, activity.provinceId, activity.cityId, activity.school, activity.gradeId,
                activity.type, activity.mid, activity, activity.subject, activity.wenorli, province, city,activity.education);
    }
}
