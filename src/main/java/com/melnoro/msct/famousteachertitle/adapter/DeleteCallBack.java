/*
 * Handles the server reply to deleting one comment of a CommentAdapter. onStart shows a progress
 * dialog and stores it in the adapter's loadingDialog, and both success and failure dismiss that
 * same dialog. The position is fixed when the callback is built, so it must still match the
 * adapter's list when the reply arrives.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class DeleteCallBack extends AjaxCallBack<Object>
{
	final CommentAdapter owner;

	private final int position;

	DeleteCallBack(CommentAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onSuccess(Object t)
	{
		// The cast assumes the HTTP layer hands the body over as a String.
		onDeleteSuccess((String)t);
	}

	public void onDeleteSuccess(String result)
	{
		ProgressDialogHelper.dismiss(owner.loadingDialog);

		// 从服务器删除成功之后再从集合删除
		owner.removeComment(position);

		// 提示删除成功
		ToastUtil.showQuickToast(owner.context, "删除成功");
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg)
	{
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(owner.loadingDialog);

		ToastUtil.showQuickToast(owner.context, R.string.net_failure);
	}

	@Override
	public void onStart()
	{
		// The adapter's context is cast to Activity here, so this callback only works when the
		// adapter was built with an Activity.
		owner.loadingDialog = ProgressDialogHelper.show((Activity) owner.context);
	}

}
