package com.melnoro.msct.famousteachertitle.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melnoro.msct.famousteachertitle.bean.Rests;

/**
 * Queues course downloads. The action "add_to_download" with the course under "item" starts it
 * through DownloadManager, which runs each download on its own DownloadThread.
 */
public class DownloadService extends Service {
	public static final String ACTION_ADD = "add_to_download";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted service gets a null intent and has nothing to queue.
		if (intent != null && ACTION_ADD.equals(intent.getAction())) {
			Rests rests = (Rests) intent.getSerializableExtra("item");
			if (rests != null) {
				DownloadManager.getInstance().startDownload(rests, this);
			}
		}
		return START_NOT_STICKY;
	}

	/**
	 * Started only, never bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
