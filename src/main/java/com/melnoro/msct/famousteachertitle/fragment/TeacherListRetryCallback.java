/*
 * Handles a teacher list response with the same steps as TeacherListCallback. Success clears
 * isRequest, stops the loading image, and shows either the no-teacher layout or a new
 * TeacherListAdapter in the pinned list. Failure shows the no-network layout and a toast.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.TeacherListAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class TeacherListRetryCallback extends AjaxCallBack<String> {
	final FindTeacherFragment page;

	TeacherListRetryCallback(FindTeacherFragment cf) {
		page = cf;
	}

	@Override
	public void onSuccess(String result) {
		// Delegates to handleResult, which first runs AjaxCallBack's own onSuccess.
		this.handleResult(result);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		AnimationHelper.stopLoadingAnimation(page.loadingImage);
		// On failure, the no-network layout is the only one of the three views left visible.
		page.noNetLayout.setVisibility(View.VISIBLE);
		page.noTeaLayout.setVisibility(View.GONE);
		page.pinnedListView.setVisibility(View.GONE);
		ToastUtil.showQuickToast(page.activity.getApplicationContext(),
				R.string.net_failure);
	}

	public void handleResult(String t) {
		super.onSuccess(t);
		// isRequest is cleared even when no teachers come back.
		page.isRequest = false;
		AnimationHelper.stopLoadingAnimation(page.loadingImage);
		// An empty body, "[]", or any reply not starting with '[' shows the no-teacher layout. For
		// example, an error object such as {"code":1} ends up here instead of in the parser.
		if (StringUtils.isEmpty(t) || "[]".equals(t) || !t.startsWith("[")) {
			page.noNetLayout.setVisibility(View.GONE);
			page.noTeaLayout.setVisibility(View.VISIBLE);
			page.pinnedListView.setVisibility(View.GONE);
		} else {
			List<FamousTeacher> teaList = JSON.parseArray(t,
					FamousTeacher.class);
			Log.d("testt", "teaList-----" + teaList.size());
			page.noNetLayout.setVisibility(View.GONE);
			page.noTeaLayout.setVisibility(View.GONE);
			page.pinnedListView.setVisibility(View.VISIBLE);
			// The new adapter is stored in page.teacherListener, which item taps read to find the
			// chosen teacher.
			page.teacherListener = new TeacherListAdapter(teaList,
					page.activity, page.noTeaLayout, page.pinnedListView);
			page.pinnedListView.setAdapter(page.teacherListener);
		}
	}
}
