/*
 * Handles the reply to a cancel-follow request for TeacherPaymentHelper. The paymentId in the JSON
 * reply picks the next dialog: the price dialog when it is 4, the refund dialog otherwise. An
 * empty reply, JSON without paymentId, or a network failure ends in a toast instead, and each path
 * dismisses the helper's progress dialog first.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class CancelFollowCallback extends AjaxCallBack{
	final TeacherPaymentHelper outer;
	CancelFollowCallback(TeacherPaymentHelper outer){
		this.outer = outer;
	}
	 public void handleCancelFollow(String result){

	  ProgressDialogHelper.dismiss(outer.progressDialog);
	    if(StringUtils.isEmpty(result)){
	      ToastUtil.showQuickToast(outer.activity,"取消关注失败，请重试或联系客服");
	      return;
	    }
	    JSONObject jsonObject = null;
	    String payWay = null;
	    try {
	      jsonObject = new JSONObject(result);
	      payWay = jsonObject.getString("paymentId");
	    } catch (JSONException e) {
	      e.printStackTrace();
	      ToastUtil.showQuickToast(outer.activity,"取消关注失败，请重试或联系客服");
	      return;
	    }
	    // paymentId is parsed as an int. For example "4" leads to showPriceDialog, while "1" leads
	    // to showRefundDialog.
	    if (Integer.parseInt(payWay) == 4) {
	        outer.showPriceDialog();
	      } else {
	        outer.showRefundDialog();
	      }
	 }
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(outer.progressDialog);
		ToastUtil.showQuickToast(outer.activity, "网络连接失败，请检查网络");
	}
	@Override
	public void onSuccess(Object t) {
		this.handleCancelFollow((String)t);
	}
}
