// Stand-in for the Baidu player's BVideoView (a renderer that decodes nothing): it takes a path,
// "prepares" it, and plays for a length in seconds taken from the System property
// "stub.bvideo.duration" (default 60), advancing with the clock and completing at the end. A
// local path that does not exist reports an error. Any thread may call it; listeners are called
// on the main thread. Positions and durations are in seconds.
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class BVideoView extends View {

	public static final int DECODE_SW = 0;
	public static final int DECODE_HW = 1;

	public interface OnPreparedListener {
		void onPrepared();
	}

	public interface OnCompletionListener {
		void onCompletion();
	}

	public interface OnErrorListener {
		boolean onError(int what, int extra);
	}

	public interface OnPlayingBufferCacheListener {
		void onPlayingBufferCache(int percent);
	}

	private final Handler main = new Handler(Looper.getMainLooper());
	private final Runnable completion = new Runnable() {
		public void run() {
			complete();
		}
	};
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;
	private String path;
	private boolean prepared;
	private boolean playing;
	private long durationMs;
	/** position at playStartClock, in ms */
	private long positionMs;
	private long playStartClock;

	public BVideoView(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}

	public BVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
	}

	/**
	 * The keys are ignored in this stub, while the real SDK takes them as the developer's access
	 * key and secret key.
	 */
	public static void setAKSK(String ak, String sk) {
	}

	/**
	 * The mode is ignored because nothing is decoded; the real view picks software or hardware
	 * decoding from it.
	 */
	public void setDecodeMode(int mode) {
	}

	public void showCacheInfo(boolean show) {
	}

	public void setVideoScalingMode(int mode) {
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	/**
	 * The listener is dropped, so buffering progress is never reported, whereas the real player
	 * reports the percentage while it buffers.
	 */
	public void setOnPlayingBufferCacheListener(OnPlayingBufferCacheListener l) {
	}

	public synchronized void setVideoPath(String path) {
		reset();
		this.path = path;
	}

	public synchronized void start() {
		if (playing) {
			return;
		}
		if (!prepared) {
			if (path == null || path.length() == 0 || !path.contains("://") && !new File(path).exists()) {
				postMain(new Runnable() {
					public void run() {
						if (errorListener != null) {
							errorListener.onError(1, 0);
						}
					}
				});
				return;
			}
			prepared = true;
			positionMs = 0;
			durationMs = Long.getLong("stub.bvideo.duration", 60L) * 1000;
			postMain(new Runnable() {
				public void run() {
					if (preparedListener != null) {
						preparedListener.onPrepared();
					}
				}
			});
		}
		play();
	}

	public synchronized void pause() {
		if (playing) {
			positionMs = position();
			playing = false;
			main.removeCallbacks(completion);
		}
	}

	public synchronized void resume() {
		if (prepared && !playing && positionMs < durationMs) {
			play();
		}
	}

	public synchronized void stopPlayback() {
		reset();
	}

	public synchronized void seekTo(int seconds) {
		if (!prepared) {
			return;
		}
		positionMs = Math.max(0, Math.min(durationMs, seconds * 1000L));
		if (playing) {
			play();
		}
	}

	public synchronized boolean isPlaying() {
		return playing;
	}

	public synchronized int getCurrentPosition() {
		return (int) (position() / 1000);
	}

	public synchronized int getDuration() {
		return prepared ? (int) (durationMs / 1000) : 0;
	}

	private long position() {
		if (!playing) {
			return positionMs;
		}
		return Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - playStartClock);
	}

	private void play() {
		main.removeCallbacks(completion);
		playing = true;
		playStartClock = SystemClock.uptimeMillis();
		main.postDelayed(completion, Math.max(0, durationMs - positionMs));
	}

	private void reset() {
		main.removeCallbacks(completion);
		playing = false;
		prepared = false;
		positionMs = 0;
	}

	private void complete() {
		synchronized (this) {
			if (!playing) {
				return;
			}
			positionMs = durationMs;
			playing = false;
		}
		if (completionListener != null) {
			completionListener.onCompletion();
		}
	}

	private void postMain(Runnable r) {
		main.post(r);
	}
}
