/*
 * Applies a successful praise request to the teacher-show fragment. It marks the shared current
 * video and the fragment as praised, shows a toast, switches the like button to its highlighted
 * drawable and raises the shown praise count. Failures only reach the base callback.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Callback for praise operations.
 */
class PraisePostCallBack extends AjaxCallBack {
    final TeacherShowFragment fragment;

    PraisePostCallBack(TeacherShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        handlePraiseResult((String) t);
    }

    public void handlePraiseResult(String result) {
        super.onSuccess(result);
        fragment.currentVcr.setHasPraise(1);
        fragment.praised = 1;
        ToastUtil.showToast(fragment.context.getApplicationContext(), "点赞成功");
        // Any exception while loading the drawable (for example when getActivity() returns null
        // after the fragment is detached) is swallowed, so the count update below still runs.
        try {
			fragment.vcrZanButton.setBackgroundDrawable(
					fragment.getActivity().getResources().getDrawable(R.drawable.hand_y));
		} catch (Exception e) {
		}
        fragment.vcrZanButton.invalidate();
        // The label shows the stored praise count plus one, but currentVcr's own praise count is
        // left unchanged. For example, 5 is shown as " ( 6 )".
        fragment.vcrZanCount.setText(" ( " + (fragment.currentVcr.getPraiseCount() + 1) + " )");
        fragment.vcrZanCount.postInvalidate();
        "0".equals(result);
    }
}
