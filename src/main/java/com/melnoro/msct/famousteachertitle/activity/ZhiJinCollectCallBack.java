/*
 * Handles the reply to a collect request from NewZhiJinDetailActivity. onStart shows the progress
 * dialog, and every outcome dismisses it. A reply that parses as the integer 0 sets famousZhiJin's
 * collect flag to 1, sets isOperation and relabels tv_ok, but records no collect time. An empty
 * reply or any other reply shows the failure toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

class ZhiJinCollectCallBack extends AjaxCallBack {
	
	final NewZhiJinDetailActivity activity;
	ZhiJinCollectCallBack(NewZhiJinDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		ProgressDialogHelper.show(activity);
	}
	
	@Override
	public void onSuccess(Object t) {
		handleCollectResult((String)t);
	}

	/** 处理收藏的返回结果 */
	 public void handleCollectResult(String response){
	 ProgressDialogHelper.dismiss(activity.mProgressDialog);
	 if(StringUtils.isEmpty(response)){
		 ToastUtil.showQuickToast(activity, "收藏失败");
	 }else if(NumberUtils.toInt(response, -1) == 0){     //返回0，收藏成功
		 activity.famousZhiJin.setIsCollect(1);
		 activity.isOperation = true;         //点击了收藏...按钮
		 ToastUtil.showQuickToast(activity, "收藏成功");
		 activity.tv_ok.setText("取消收藏");
	 }else{
		 ToastUtil.showQuickToast(activity, "收藏失败");
	 }
	 }

	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// The string resource id is passed straight to ToastUtil's int overload rather than being
		// resolved to text first.
		ToastUtil.showQuickToast(activity, R.string.net_failure);
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
	}
	
}
