/*
 * Loads one teacher's details for TeacherSynopsisActivity. The reply is treated as a
 * single-element JSON array, unwrapped into a FamousTeacher, saved through params, set as the
 * activity's info and then drawn by loadDate. An empty reply or a failed request only closes the
 * progress dialog and shows a toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class TeacherInfoCallBack2 extends AjaxCallBack {
	
	private final TeacherSynopsisActivity activity;

	TeacherInfoCallBack2(TeacherSynopsisActivity activity) {
		this.activity = activity;
	}

	public void handleTeacherInfo(String response) {
		super.onSuccess(response);
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
		if (StringUtils.isEmpty(response)) {
			ProgressDialogHelper.dismiss(activity.mProgressDialog);
			ToastUtil.showQuickToast(activity, "该老师不存在，请刷新后重试");
		} else {
			// Every bare null value becomes 0; "null" inside longer text is kept. The first and last
			// characters are then cut, so "[{...}]" gives "{...}". A one-character body throws.
			String json = response.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\\0");
			json = json.substring(1, json.length() - 1);
			FamousTeacher famousTeacher = JSON.parseObject(
					json, FamousTeacher.class);
			// The teacher is saved before it is assigned to the activity, so loadDate and the
			// params store work with the same object.
			activity.params.saveFamousTeacher(famousTeacher);
			activity.info = famousTeacher;
			activity.loadDate();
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
		handleTeacherInfo((String) t);
	}

}
