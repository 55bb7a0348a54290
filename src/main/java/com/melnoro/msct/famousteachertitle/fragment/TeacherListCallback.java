/*
 * Handles the teacher list response for FindTeacherFragment. On success it clears isRequest, stops
 * the loading image, and either shows the no-teacher layout or parses the JSON array into a new
 * TeacherListAdapter bound to the pinned list, which is the adapter TeacherItemClickListener
 * reads. On failure it shows the no-network layout and a toast.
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

/**
 * 名师列表回调
 */
class TeacherListCallback extends AjaxCallBack<String> {
	final FindTeacherFragment page;

	TeacherListCallback(FindTeacherFragment cf) {
		page = cf;
	}

	@Override
	public void onSuccess(String result) {
		// The override routes through handleSuccess, which also runs AjaxCallBack's own onSuccess.
		this.handleSuccess(result);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		AnimationHelper.stopLoadingAnimation(page.loadingImage);
		page.noNetLayout.setVisibility(View.VISIBLE);
		page.noTeaLayout.setVisibility(View.GONE);
		page.pinnedListView.setVisibility(View.GONE);
		ToastUtil.showQuickToast(page.activity.getApplicationContext(),
				R.string.net_failure);
	}

	public void handleSuccess(String t) {
		super.onSuccess(t);
		// isRequest is cleared on any success, even an empty one.
		page.isRequest = false;
		AnimationHelper.stopLoadingAnimation(page.loadingImage);
		// A body that is empty, exactly "[]", or not starting with '[' counts as no teachers, so
		// replies that are not arrays never reach the parser.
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
			// A new adapter replaces the previous one each time, so the list groups are rebuilt
			// from this response alone.
			page.teacherListener = new TeacherListAdapter(teaList,
					page.activity, page.noTeaLayout, page.pinnedListView);
			page.pinnedListView.setAdapter(page.teacherListener);
		}
	}
}
