/*
 * Processes the trade-status reply after a payment in PayForAttentionByWebActivity. A non-empty
 * reply is parsed as a TradeDetail. Status 1 closes every activity in params' list except
 * AttentionTeacherActivity, clears the stored teacher info and the paying flag, and opens
 * MainActivity. Any other status, and any network failure, just hides the webView and finishes the
 * payment activity. An empty reply only shows a toast and leaves the activity open.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.TradeDetail;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import java.util.Iterator;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class PayForAttentionCallBack extends AjaxCallBack {
	
	final PayForAttentionByWebActivity activity;
	
	PayForAttentionCallBack(PayForAttentionByWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object t) {
		handleResult((String)t);
	}
	  public void handleResult(String response) {
		  // The base onSuccess runs first, so calling handleResult directly still goes through the
		  // base handler.
		  super.onSuccess(response);
		  ProgressDialogHelper.dismiss(activity.mProgressDialog);
		  if(StringUtils.isEmpty(response)) {
			  ToastUtil.showQuickToast(activity, "未找到相关信息");
		  }else{
			  // parseObject maps the JSON fields onto TradeDetail, and only getStatus is read
			  // afterwards.
			  TradeDetail tradeDetailInfo = JSON.parseObject(response,
			  TradeDetail.class);
			  //status为1表示购买成功
			  if(tradeDetailInfo.getStatus() == 1){
				  //关闭除AttentionTeacherActivity外的所有Activity
				 Iterator<Activity> iterator = activity.params.getActivityList().iterator();
		 		 // Classes are matched by simple name, so only entries whose class is named
		 		 // AttentionTeacherActivity are kept open.
		 		 while (iterator.hasNext()) {
		 			 Activity aty = iterator.next();
		 			 if(!aty.getClass().getSimpleName().equals("AttentionTeacherActivity")){
		 				 aty.finish();
		 			 }
		 		 }
		 		 
	  			 // The shared params are reset before MainActivity starts, so the next screen sees
	  			 // no teacher selected and no payment in progress.
	  			 activity.params.setFamousTeacherInfo((FamousTeacherInfo)null);
				 activity.params.setPaying(false);
				 Intent intent = new Intent(activity, MainActivity.class);
				 activity.startActivity(intent);
				 activity.webView.setVisibility(View.GONE);
				 activity.finish();
				 // System.gc is only a request to the runtime; nothing here waits for it.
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
