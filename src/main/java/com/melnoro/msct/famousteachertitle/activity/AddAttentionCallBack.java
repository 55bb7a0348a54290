/*
 * Handles the server's reply to a follow request made from TeacherSynopsisActivity. On success it
 * writes the new follower count, the followed flag and the follow time into the activity's teacher
 * info, saves that info through params and relabels the given button. On failure it only closes
 * the progress dialog and shows a network-failure toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class AddAttentionCallBack extends AjaxCallBack {

	private final TeacherSynopsisActivity activity;
	private final TextView attentionButton;

	AddAttentionCallBack(TeacherSynopsisActivity activity,
			TextView attentionButton) {
		this.activity = activity;
		this.attentionButton = attentionButton;
	}

	/**
	 * The body must be a plain integer, the new follower count. If it is not, Integer.parseInt
	 * throws right after the dialog is dismissed, so none of the later state changes happen.
	 */
	public void handleAddAttention(String response) {
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
		activity.changeAttention(Integer.parseInt(response));
		activity.info.setAttention_num(Integer.parseInt(response));
		activity.info.setHasAttention(1);
		activity.typeAttention = true;
		// The follow time is stored as the current epoch milliseconds, written as a decimal
		// string.
		activity.info.setAttention_time(System.currentTimeMillis() + "");
		activity.params.saveFamousTeacher(activity.info);
		attentionButton.setText("取消关注");
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
		ToastUtil.showQuickToast(activity, R.string.net_failure);
	}

	@Override
	public void onSuccess(Object t) {
		handleAddAttention((String) t);
	}
}
