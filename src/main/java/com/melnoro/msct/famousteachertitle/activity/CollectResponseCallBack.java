/*
 * Handles the server's reply when MyVedioDetailActivity asks to add a video to the user's
 * collection. onStart stores a progress dialog in the activity's shared mProgressDialog field, and
 * both onSuccess and onFailure dismiss it. On success the video's hasCollect becomes 1 and a
 * collect time is stamped. The video is then saved through the activity's params, and the button
 * switches to its cancel label and filled icon. CancelCollectResponseCallBack sets hasCollect back
 * to 0.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

class CollectResponseCallBack extends AjaxCallBack {
    final MyVedioDetailActivity activity;
	CollectResponseCallBack(MyVedioDetailActivity activity) {
		this.activity=activity;
	}
	public void handleCollectResponse(String t) {
		ProgressDialogHelper.dismissProgressDialog(activity.mProgressDialog);//提示进度框关闭
		// The body must be an integer string, where "0" means success. Any other reply fails.
		if (StringUtils.isEmpty(t)) {
			//没收到数据
			ToastUtil.showQuickToast( activity.getApplicationContext(),  "收藏失败");
		} else if (NumberUtils.toInt(t, -1)==0) {
			// 0-true
			activity.isCollect=true;
			activity.famousVideo.setHasCollect(1);
			// The current epoch time in milliseconds becomes a string by concatenation, so a long
			// such as 123456789 is stored as "123456789".
			activity.famousVideo.setCollecttime(System.currentTimeMillis()+"");
			//保存视频的收藏状态
			((MyVedioDetailActivity) activity).params.saveVideo(activity.famousVideo);
			ToastUtil.showQuickToast( activity.getApplicationContext(),  "收藏成功");
			activity.tv_video_collect.setText("取消收藏");
			activity.iv_video_collect.setBackgroundResource(R.drawable.collect_over_icon);
		}else{
			ToastUtil.showQuickToast( activity.getApplicationContext(),  "收藏失败");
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
		handleCollectResponse((String)t);
	}

}
