/*
 * Handles the reply to a play count report for NewVedioDetailActivity. Only a reply of exactly 1
 * shows the new count, formatted by CountFormatUtil with the "w" unit, and stores it on the video
 * passed in. Replies that are not integers count as failure.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.CountFormatUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 播放次数回调
 *
 */
class NewVedioPlayCountCallBack extends AjaxCallBack {
	final NewVedioDetailActivity activity;
	private final int count;
	private final FamousVideo video;

	NewVedioPlayCountCallBack(NewVedioDetailActivity activity, int count, FamousVideo video) {
		this.activity = activity;
		this.count = count;
		this.video = video;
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
			activity.tv_play_count.setText("（" + CountFormatUtil.formatCount(count, "w") + "）");
			video.setPlaycount(count);
		}
		// The base onSuccess runs whatever the reply was.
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
