/*
 * When the name field on the detail-settings screen loses focus, shows a toast if the trimmed name
 * is empty. The field's text is left unchanged.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import org.apache.commons.lang3.StringUtils;

class NameFocusListener implements View.OnFocusChangeListener {
	final SetDetailActivity activity;

	NameFocusListener(SetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String username = activity.et_username.getText().toString().trim();
			if(StringUtils.isEmpty(username))
				ToastUtil.showQuickToast(activity, "姓名不能为空");
		}
	}
}
