/*
 * Handles the trade-status reply for a payment made in PayHaotibiByWebActivity. A non-empty reply
 * is parsed as a TradeDetail. Status 1 clears params' paying flag, hides the webView and finishes
 * with result code 1. Other statuses and network failures hide the webView and finish without
 * setting a result here. An empty reply only shows a toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.view.View;

import com.melnoro.msct.famousteachertitle.bean.TradeDetail;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class PayHaotibiCallBack extends AjaxCallBack {
	
	final PayHaotibiByWebActivity activity;
	
	PayHaotibiCallBack(PayHaotibiByWebActivity activity) {
		this.activity = activity;
	}
	  @Override
	  public void onSuccess(Object t) {
		handleResult((String)t);
	  }
	  public void handleResult(String response) {
		  super.onSuccess(response);
		  ProgressDialogHelper.dismiss(activity.mProgressDialog);
		  if(StringUtils.isEmpty(response)) {
			  ToastUtil.showQuickToast(activity, "未找到相关信息");
		  }else{
			  TradeDetail tradeDetailInfo = JSON.parseObject(response,
			  TradeDetail.class);
			  //status为1表示购买成功
			  if(tradeDetailInfo.getStatus() == 1){
				 activity.params.setPaying(false);
				 activity.webView.setVisibility(View.GONE);
				 Intent intent = new Intent();
				 // Result code 1 is what the caller receives on success; the Intent carries no
				 // extras.
				 activity.setResult(1, intent);
				 activity.finish();
				 System.gc();
			  }else{
				  activity.webView.setVisibility(View.GONE);
				  activity.finish();
				  System.gc();
			  }
		  
		 }
	 }

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
		ToastUtil.showQuickToast(activity, "获取支付信息失败，请检查网络");
		activity.webView.setVisibility(View.GONE);
		activity.finish();
		 System.gc();
	}	
}
