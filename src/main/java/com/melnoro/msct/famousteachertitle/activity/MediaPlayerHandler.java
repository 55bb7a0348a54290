/*
 * Refreshes the player's position and duration labels and its seek bar from mVV when message 1
 * arrives. It also stores the position in mLastPos. While isBuffering is false, it posts message 1
 * to mUIHandler again 200 ms later, which keeps the refresh going.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Handler;
import android.os.Message;

class MediaPlayerHandler extends Handler {
	final  MediaPlayerActivity mediaPlayerActivity;

	MediaPlayerHandler(MediaPlayerActivity mediaPlayerActivity) {
		this.mediaPlayerActivity = mediaPlayerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 更新播放进度
			int pos = mediaPlayerActivity.mVV.getCurrentPosition();
			// A negative position is forwarded to mEventHandler as message 0. This cycle queues no
			// further tick.
			if (pos < 0)
				mediaPlayerActivity.mEventHandler.sendEmptyMessage(0);
			else {
				int dur = mediaPlayerActivity.mVV.getDuration();
				mediaPlayerActivity.mLastPos = pos;
				mediaPlayerActivity.updateTextViewWithTimeFormat(
						mediaPlayerActivity.mCurrPostion, pos);
				mediaPlayerActivity.updateTextViewWithTimeFormat(
						mediaPlayerActivity.mDuration, dur);
				// The max is set before the progress so that a position up to the new duration is
				// not clamped to an older, smaller max.
				mediaPlayerActivity.mProgress.setMax(dur);
				mediaPlayerActivity.mProgress.setProgress(pos);
				// While buffering, no tick is queued, so the loop stays stopped until message 1 is
				// sent again.
				if (!mediaPlayerActivity.isBuffering) {
					mediaPlayerActivity.mUIHandler
							.sendEmptyMessageDelayed(1, 200);
				}
			}
			break;
		default:
			break;
		}
	}
}
