/*
 * The reply body becomes at most one FamousTeacherInfo, which is stamped with the trade's mid,
 * saved to the local database and handed to the activity. A network failure only shows a toast and
 * leaves the activity's teacher unchanged.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

/**
 * Takes the followed teacher of AttentionDetailActivity from queryTidsApi (an array or a single
 * object) and caches it under the trade's mid, where the screen looks first next time.
 */
class TeaInfoCallback extends AjaxCallBack {
	final AttentionDetailActivity activity;

	TeaInfoCallback(AttentionDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleTeacher((String) t);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showQuickToast(activity, R.string.net_failure);
	}

	private void handleTeacher(String body) {
		FamousTeacherInfo teacher = null;
		// For an array body only the first element is used, and an empty array leaves teacher
		// null. A body that starts with neither bracket, including one with leading whitespace,
		// also yields no teacher.
		if (!StringUtils.isEmpty(body) && body.startsWith("[")) {
			List<FamousTeacherInfo> teachers = JSON.parseArray(body, FamousTeacherInfo.class);
			if (teachers != null && teachers.size() > 0) {
				teacher = teachers.get(0);
			}
		} else if (!StringUtils.isEmpty(body) && body.startsWith("{")) {
			teacher = JSON.parseObject(body, FamousTeacherInfo.class);
		}
		// With no teacher nothing is saved, and activity.famousTeacherInfo keeps its previous
		// value.
		if (teacher == null) {
			ToastUtil.showQuickToast(activity, "该老师不存在，请刷新后重试");
			return;
		}
		// The teacher's umid is overwritten with the mid of activity.tradeDetail before saving, so
		// tradeDetail must be set before this reply arrives.
		teacher.setUmid(activity.tradeDetail.getMid());
		DbHelper.getDatabase(activity).save(teacher);
		activity.famousTeacherInfo = teacher;
	}
}
