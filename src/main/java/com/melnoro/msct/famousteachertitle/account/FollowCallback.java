/*
 * Handles the plain-text reply to a follow-teacher request. "0" opens the detail dialog for the
 * teacher id captured at construction; "2" opens the tip dialog and shows an insufficient-coins
 * toast; any other reply shows an error toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class FollowCallback extends AjaxCallBack{
	final TeacherPaymentHelper outer;
	private final int teacherId;
	FollowCallback(TeacherPaymentHelper outer, int teacherId){
		this.outer=outer;
		this.teacherId=teacherId;
	}
	public void handleFollowResult(String t){
		 super.onSuccess(t);
		 ProgressDialogHelper.dismiss(outer.progressDialog);
			if ("0".equals(t)) {
				outer.showDetailDialog(teacherId);
			} else if ("2".equals(t)) {
				outer.showTipDialog();
				Toast.makeText(outer.activity, "好题币不足", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(outer.activity, "关注名师异常", Toast.LENGTH_SHORT).show();
			}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// A network failure dismisses the progress dialog and shows a connection-error toast
		// instead of opening any dialog.
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(outer.progressDialog);
		Toast.makeText(outer.activity, "关注名师失败，请检查网络", Toast.LENGTH_SHORT)
		.show();
	}
	@Override
	public void onSuccess(Object t) {
		this.handleFollowResult((String)t);
	}
}
