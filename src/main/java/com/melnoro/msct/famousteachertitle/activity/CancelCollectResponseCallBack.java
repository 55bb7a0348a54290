/*
 * Handles the server's reply when MyVedioDetailActivity asks to remove a video from the user's
 * collection. onStart shows a progress dialog and stores it in the activity's mProgressDialog
 * field. onSuccess and onFailure later dismiss that same dialog, so onStart must run first for the
 * dismiss to find it. On success the video's hasCollect is set to 0, the video is saved through
 * the activity's params, and the collect label and star icon are reset.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

class  CancelCollectResponseCallBack extends AjaxCallBack {
    final MyVedioDetailActivity activity;
	CancelCollectResponseCallBack(MyVedioDetailActivity activity) {
		this.activity=activity;
	}
	/**
	 * Called from onSuccess with the body as a String. The dialog is dismissed before the body is
	 * checked, so it closes on every path.
	 */
	public void handleCancelResponse(String t) {
		ProgressDialogHelper.dismissProgressDialog(activity.mProgressDialog);//提示进度框关闭
		// An empty body counts as failure. Otherwise "0" means success, and any other reply
		// fails.
		if (StringUtils.isEmpty(t)) {
			//没收到数据
			ToastUtil.showQuickToast( activity.getApplicationContext(),  "取消收藏失败");
		} else if (NumberUtils.toInt(t, -1)==0) {
			// 0-true
			activity.isCollect=true;
			// 0 is the opposite of the 1 that CollectResponseCallBack stores, so the saved copy no
			// longer reads as collected.
			activity.famousVideo.setHasCollect(0);
			//保存视频的收藏状态
			((MyVedioDetailActivity) activity).params.saveVideo(activity.famousVideo);
			ToastUtil.showQuickToast( activity.getApplicationContext(),  "取消收藏成功");
			activity.tv_video_collect.setText("收藏");
			activity.iv_video_collect.setBackgroundResource(R.drawable.collectstaricon);
		}else{
			ToastUtil.showQuickToast( activity.getApplicationContext(),  "取消收藏失败");
			return;
		}
		
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showQuickToast( activity.getApplicationContext(),  R.string.net_failure);
		ProgressDialogHelper.dismissProgressDialog(activity.mProgressDialog);//提示进度框关闭
	}
	@Override
	public void onStart() {
		activity.mProgressDialog = ProgressDialogHelper.showProgressDialog(activity);
	}
	@Override
	public void onSuccess(Object t) {
		// The cast assumes the library delivers the body as a String; any other type would throw
		// ClassCastException.
		handleCancelResponse((String)t);
	}

}
