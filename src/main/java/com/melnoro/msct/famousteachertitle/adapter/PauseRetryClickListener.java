/*
 * A click handler for a download row's action button that decides what to do from the label text.
 * When the label reads 暂停 or 重试, it starts the task again with the observer and the holder; any
 * other label cancels the task.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.view.View;

import com.melnoro.msct.famousteachertitle.download.DownloadItemObserver;
import com.melnoro.msct.famousteachertitle.download.DownloadTask;

class PauseRetryClickListener implements View.OnClickListener {
	final DownloadingAdapter outer;
    private DownloadViewHolder holder;
    private DownloadTask task;
    private DownloadItemObserver downloader;

    public PauseRetryClickListener(DownloadingAdapter outer, DownloadViewHolder holder,
            DownloadTask task, DownloadItemObserver downloader) {
    	this.outer = outer;
        this.holder = holder;
        this.task = task;
        this.downloader = downloader;
    }

    @Override
    public void onClick(View view) {
        String text = holder.actionText.getText().toString();
        // The label is read at click time, so whatever code last wrote actionText decides what the
        // next click does.
        if ("暂停".equals(text) || "重试".equals(text)) {
            task.startDownload(downloader, holder);
        } else {
            task.cancel();
        }
    }
}
