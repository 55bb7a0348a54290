/*
 * Callback for the server delete started by the adapter's deleteComment. onStart shows a progress
 * dialog stored in the adapter's shared loadingDialog field. Success dismisses it, removes the row
 * at the saved comment index from the local list and toasts. Failure dismisses it and shows a
 * network-failure toast.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

/*****
 * 删除评论Callback
 *
 */
class DeleteCommentCallBack extends AjaxCallBack<String> {
	final VideoCommentAdapter adapter;
	private final int position;

	DeleteCommentCallBack(VideoCommentAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public void onStart() {
		adapter.loadingDialog = ProgressDialogHelper
				.show((Activity) adapter.context);
	}

	/**
	 * The response body is not inspected; reaching onSuccess is treated as a completed delete.
	 */
	public void handleDeleteResponse(String result) {
		ProgressDialogHelper.dismiss(adapter.loadingDialog);
		adapter.removeComment(position);
		ToastUtil.showQuickToast(adapter.context, "删除成功");
	}

	public void onSuccess(String t) {
		handleDeleteResponse(t);
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(adapter.loadingDialog);
		ToastUtil.showQuickToast(adapter.context,
				R.string.net_failure);
	}
}
