/*
 * Loads a teacher's details before a collected video is opened. The reply is a JSON array that
 * fastjson parses, and the first entry is cached in GloableParams when it differs from the stored
 * teacher. The video is then saved if needed, and MyVedioDetailActivity is started for a result.
 * An empty reply, "[]", a parse error or a network failure dismisses the progress dialog and shows
 * a toast instead.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.MyVedioDetailActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class TeacherInfoCallback extends AjaxCallBack<Object> {
	TeacherInfoCallback(VideoCollectAdapter owner, FamousVideo video) {
		this.owner = owner;
		this.video = video;
	}

	final VideoCollectAdapter owner;
	private final FamousVideo video;

	public void handleTeacherResult(String t) {
		super.onSuccess(t);
		if ((StringUtils.isEmpty(t)) || ("[]".equals(t))) {
			ProgressDialogHelper.dismiss(owner.progressDialog);
			ToastUtil.showQuickToast(owner.activity, "获取名师信息失败");
			return;
		}
		try {
			List<FamousTeacher> famousTeachers = JSON.parseArray(t, FamousTeacher.class);
			FamousTeacher teacher = famousTeachers.get(0);
			// Teachers are compared by mid only, so a reply for the teacher already stored
			// rewrites neither it nor its stats.
			if ((owner.params.getTeacher() == null) || (teacher.getMid() != owner.params.getTeacher().getMid())) {
				owner.params.saveTeacher(teacher);
				owner.params.saveTeacherStats(teacher);
			}
			ProgressDialogHelper.dismiss(owner.progressDialog);
			owner.intent = new Intent(owner.activity, MyVedioDetailActivity.class);
			owner.saveIfAbsent(video);
			owner.intent.putExtra("flag", 1);
			owner.activity.setResult(45);
			owner.activity.startActivityForResult(owner.intent, 1);
		} catch (Exception e) {
			ProgressDialogHelper.dismiss(owner.progressDialog);
			ToastUtil.showQuickToast(owner.activity, "获取名师信息失败");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(owner.progressDialog);
		ToastUtil.showQuickToast(owner.activity, R.string.net_failure);
	}

	@Override
	public void onSuccess(Object t) {
		handleTeacherResult((String) t);
	}
}
