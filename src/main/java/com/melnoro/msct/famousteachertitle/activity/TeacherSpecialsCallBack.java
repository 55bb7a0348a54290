package com.melnoro.msct.famousteachertitle.activity;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.SpecialInfo;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

/**
 * Receives the teacher's specials (phonespecial, a JSON array) for TeacherActivity1: they are kept
 * on the page and in the application and listed in the side menu; none shows noSection.
 */
class TeacherSpecialsCallBack extends AjaxCallBack {
	final TeacherActivity1 activity;

	TeacherSpecialsCallBack(TeacherActivity1 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		ProgressDialogHelper.dismiss();
		String body = (String) t;
		List<SpecialInfo> specials = StringUtils.isEmpty(body) || !body.startsWith("[")
				? new ArrayList<SpecialInfo>() : JSON.parseArray(body, SpecialInfo.class);
		activity.specialInfos = specials;
		activity.gloableParams.setSpecialInfos(specials);
		if (specials.isEmpty()) {
			activity.noSection();
		} else {
			activity.mFrag.setSpecials(specials);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss();
		ToastUtil.showQuickToast(activity, R.string.net_failure);
	}
}
