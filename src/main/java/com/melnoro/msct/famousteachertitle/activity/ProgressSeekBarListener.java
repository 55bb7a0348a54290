/*
 * Links the seek bar to MediaPlayerActivity. Every progress change rewrites the current-time text,
 * and starting a drag removes pending message 1 from mUIHandler. Releasing the bar seeks mVV to
 * the bar's value and posts message 1 again at once.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.widget.SeekBar;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MediaPlayerActivity activity;
	ProgressSeekBarListener(MediaPlayerActivity activity) {
    	this.activity=activity;
    }
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// 播放时跟随播放更新进度
		
	
		activity.updateTextViewWithTimeFormat(activity.mCurrPostion, progress);
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// seekbar开始移动，不去发送更新进度消息
		activity.mUIHandler.removeMessages(1);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// 当停止拖关时, VV 更新进度，并立刻发送更新进度消息
		int iSeekPos = seekBar.getProgress();
		activity.mVV.seekTo(iSeekPos);
		activity.mUIHandler.sendEmptyMessage(1);
	}
}
