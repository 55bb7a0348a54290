/*
 * Handles the reply to a play count report. On a reply of 1 it stores the new count on both the
 * video passed in and the activity's famousVideo, saves famousVideo through params.update and sets
 * the activity's playCount flag.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.bean.FamousVideo;

import net.tsz.afinal.http.AjaxCallBack;

class MyVedioPlayCountCallBack extends AjaxCallBack {
	final MyVedioDetailActivity activity;
	private final FamousVideo video;
	private final int count;

	MyVedioPlayCountCallBack(MyVedioDetailActivity activity, FamousVideo video, int count) {
		this.activity = activity;
		this.video = video;
		this.count = count;
	}

	public void handlePlayCountResult(String result) {
		// The reply should be an integer string; any other reply is not success. Only 1 counts as success.
		int flag;
		try {
			flag = Integer.parseInt(result);
		} catch (NumberFormatException e) {
			flag = 0;
		}
		if (flag == 1) {
			video.setPlaycount(count);
			activity.famousVideo.setPlaycount(count);
			((MyVedioDetailActivity) activity).params.update(activity.famousVideo);
			activity.playCount = true;
		}
		// The base onSuccess runs whatever the reply was, after the local handling.
		super.onSuccess(result);
	}

	@Override
	public void onSuccess(Object t) {
		handlePlayCountResult((String) t);
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		super.onFailure(t, strMsg, errorMsg);
	}

}
