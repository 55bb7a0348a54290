/*
 * Carries one DownloadInfo to DownloadItemObserver.updateView when the handler it was posted to
 * runs it.
 */
package com.melnoro.msct.famousteachertitle.download;

class UpdateRunnable implements Runnable {
	
	final DownloadItemObserver outer;

	public UpdateRunnable(DownloadItemObserver outer,
			DownloadInfo info) {
		this.outer = outer;
		this.info = info;
	}

	DownloadInfo info;

	@Override
	public void run() {
		outer.updateView(info);
	}
}
