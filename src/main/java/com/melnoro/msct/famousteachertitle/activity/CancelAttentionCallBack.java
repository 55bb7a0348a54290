/*
 * Handles the server's reply to an unfollow request from TeacherSynopsisActivity. On success it
 * clears the followed flag and follow time in the activity's teacher info, stores the returned
 * follower count, saves the info and resets the follow label. On failure it only closes the dialog
 * and shows a network-failure toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class CancelAttentionCallBack extends AjaxCallBack {

	private final TeacherSynopsisActivity activity;

	CancelAttentionCallBack(TeacherSynopsisActivity activity) {
		this.activity = activity;
	}

	/**
	 * The body is parsed as an integer twice. A non-numeric reply throws at the first parse, after
	 * the dialog has been dismissed and hasAttention cleared but before anything else changes.
	 */
	public void handleCancelAttention(String response) {
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
		activity.info.setHasAttention(0);
		activity.info.setAttention_num(Integer.parseInt(response));
		activity.info.setAttention_time("0");
		activity.typeAttention = true;
		activity.params.saveFamousTeacher(activity.info);
		activity.changeAttention(Integer.parseInt(response));
		activity.attentionNum.setText("+关注");
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
		ToastUtil.showQuickToast(activity, R.string.net_failure);
	}

	@Override
	public void onSuccess(Object t) {
		handleCancelAttention((String) t);
	}
}
