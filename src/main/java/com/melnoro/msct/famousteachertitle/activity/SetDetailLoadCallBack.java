/*
 * Fills SetDetailActivity's profile form from the user record the server returns. A reply that
 * looks like a JSON object is parsed into a User, tagged with the activity's third-party login
 * flag, saved through params, written to the local database and cached. The form fields for name,
 * school, school level, subject or grade, and region are then set from that User. Any other reply,
 * or a failed request, closes the progress dialog and shows a toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.text.Selection;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class SetDetailLoadCallBack extends AjaxCallBack {

	private final SetDetailActivity activity;

	SetDetailLoadCallBack(SetDetailActivity activity) {
		this.activity = activity;
	}

	public void handleUserInfo(String response) {
		super.onSuccess(response);
		// Only a body that starts with "{" and ends with "}" is parsed. An empty string, a null or
		// a JSON array goes to the failure toast.
		if (!"".equals(response) && !TextUtils.isEmpty(response)
				&& response.startsWith("{") && response.endsWith("}")) {
			activity.user = JSON.parseObject(response, User.class);
			activity.user.setIsThirdUser(activity.isThreadLogin);
			activity.params.saveUser(activity.user);
			// The database row is matched by a condition built from the user's mid; for example,
			// mid 42 gives "mid=42".
			activity.db.update(activity.user, "mid=" + activity.user.getMid());
			// Education 1 shows junior middle school (初中); 2 and any other value show senior high
			// school (高中).
			if (activity.user.getEducation() == 1) {
				activity.tv_schoolVersion.setText(String
						.valueOf("初中"));
			} else if (activity.user.getEducation() == 2) {
				activity.tv_schoolVersion.setText(String
						.valueOf("高中"));
			} else {
				activity.tv_schoolVersion.setText(String
						.valueOf("高中"));
			}
			activity.et_username.setText(activity.user.getName());
			if(!StringUtils.isEmpty(activity.user.getName())){
				// Moves the cursor to the end of the filled-in name. The step is skipped for an
				// empty or null name, so length() is never called on null.
				Selection.setSelection(activity.et_username.getText(), activity.user.getName().length());
			}
			activity.et_school.setText(activity.user.getSchool());
			// User types 2 through 7 get a school level and a subject; every other type shows a
			// grade instead.
			if (activity.user.getType() == 2
					|| activity.user.getType() == 3
					|| activity.user.getType() == 4
					|| activity.user.getType() == 5
					|| activity.user.getType() == 6
					|| activity.user.getType() == 7) {
				if (activity.user.getEducation() == 1) {
					activity.tv_schoolVersion.setText(String
							.valueOf("初中"));
				} else if (activity.user.getEducation() == 2) {
					activity.tv_schoolVersion.setText(String
							.valueOf("高中"));
				} else {
					activity.tv_schoolVersion.setText(String
							.valueOf("高中"));
				}
				// When the server sends no subject, the subject already stored in params is shown
				// instead.
				if(StringUtils.isEmpty(activity.user.getSubject())){
					activity.tv_subjects.setText(activity.params.getUserInfo()
							.getSubject());
				}else{
					activity.tv_subjects.setText(activity.user.getSubject());
				}
			} else {
				activity.tv_grade.setText(activity.user.getGrade());
			}
			String provinceName = activity.user.getProvinceName();
			String cityName = activity.user.getCityName();
			// The region counts as missing when either name is null, empty or the literal text
			// "null"; in that case only a hint is shown. Otherwise the field reads, for example,
			// "Guangdong——Shenzhen".
			activity.areaText = "null".equals(provinceName)
					|| TextUtils.isEmpty(provinceName)
					|| "null".equals(cityName) || TextUtils.isEmpty(cityName);
			if (activity.areaText) {
				activity.tv_province.setHint("请选择地区");
			} else {
				activity.tv_province.setText(new StringBuilder(provinceName)
						.append("——").append(cityName).toString());
			}
			ProgressDialogHelper.dismiss(activity.mProgressDialog);
			activity.cacheUser(activity.user);
		} else {
			ProgressDialogHelper.dismiss(activity.mProgressDialog);
			ToastUtil.showQuickToast(activity, "加载用户信息失败");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
		ToastUtil.showQuickToast(activity, R.string.net_failure);
	}

	@Override
	public void onSuccess(Object t) {
		handleUserInfo((String) t);
	}

}
