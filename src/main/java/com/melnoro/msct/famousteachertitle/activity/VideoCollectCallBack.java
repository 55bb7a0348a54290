/*
 * Handles the reply to a request that removes a video from the collection in
 * NewVedioDetailCollectActivity. onStart shows the progress dialog, and each outcome dismisses it.
 * A reply that parses as the integer 0 clears famousVideo's hasCollect, stores the video back into
 * gloableParams, sets isOperation, and switches the label and star icon to the not-collected
 * state. Any other reply only shows a failure toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

class VideoCollectCallBack extends AjaxCallBack {
	
	final NewVedioDetailCollectActivity activity;
	VideoCollectCallBack(NewVedioDetailCollectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		ProgressDialogHelper.show(activity);
	}
	
	@Override
	public void onSuccess(Object t) {
		handleCollectResponse((String)t);
	}

	/** 处理取消收藏的返回结果 */
	 public void handleCollectResponse(String response){
	 ProgressDialogHelper.dismiss(activity.mProgressDialog);
	 if(StringUtils.isEmpty(response)){
		 ToastUtil.showQuickToast(activity, "取消收藏失败");
	 }else if(NumberUtils.toInt(response, -1) == 0){     //返回0，取消收藏成功
		 activity.famousVideo.setHasCollect(0);
		 // The video is written back so that the shared copy in gloableParams carries the cleared
		 // flag.
		 activity.gloableParams.setFamousVideo(activity.famousVideo);
		 activity.isOperation = true;           //点击了收藏...按钮
		 ToastUtil.showQuickToast(activity, "取消收藏成功");
		 activity.tv_video_collect.setText("收藏");
		 activity.iv_video_collect.setBackgroundResource(R.drawable.collectstaricon);
	 }else{
		 ToastUtil.showQuickToast(activity, "取消收藏失败");
	 }
	 }
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showQuickToast(activity, activity.getResources().getString(R.string.net_failure));
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
	}
	
}
