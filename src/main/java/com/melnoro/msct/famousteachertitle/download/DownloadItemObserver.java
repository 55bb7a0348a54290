/*
 * Carries download progress to a list row. update() runs on whichever thread notifies the
 * DownloadTask, so it posts an UpdateRunnable to the application handler, and updateView() then
 * writes the DownloadInfo into a DownloadViewHolder on that handler's thread. A non-null delegate
 * receives the notifications instead. Nothing is drawn while
 * MyDownloadActivity.isDownloadingAdapter is null.
 */
package com.melnoro.msct.famousteachertitle.download;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.DownloadViewHolder;
import com.melnoro.msct.famousteachertitle.activity.MyDownloadActivity;

import java.util.Observable;
import java.util.Observer;

public class DownloadItemObserver implements Observer {

	public DownloadViewHolder holder;
	
	public DownloadItemObserver(DownloadViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void update(Observable observable, Object data) {
		if (delegate != null) {
			delegate.update(observable, data); 
		} else {
			// The download thread keeps changing this same info instance, so the row shows
			// whatever values it holds when the runnable runs.
			UpdateRunnable updateRun = new UpdateRunnable(this, (DownloadInfo) data);
			GloableParams.instance.handler.post(updateRun);
		}
	}

	public void updateView(DownloadInfo info) {
		
		if (MyDownloadActivity.isDownloadingAdapter != null) {
			
			DownloadState state = info.getState();
			
			// An item carried in the info replaces the constructor's holder and stays in use for
			// later updates.
			DownloadViewHolder tempViewHolder = info.getItem();
			if (tempViewHolder != null) // 正在下载的item对象
				holder = tempViewHolder; 

			// Rows without a progress bar are skipped entirely, Finish included.
			if (holder.progress == null)
				return;

			// A Finish without holder.outer falls into the else branch, where only the speed text
			// is written because no icon case matches Finish.
			if (state == DownloadState.Finish && holder.outer != null) {
				holder.outer.refresh(); 
				if (MyDownloadActivity.downloadedAdapter != null) {
					MyDownloadActivity.downloadedAdapter.refresh(); 
				}
			} else {
				// String.valueOf turns a null speed into the text "null".
				String actionText = String.valueOf(info.getSpeed());
				holder.actionText.setText(actionText);

				// Pause and Error infos carry no byte counts, so only the Downloading case touches
				// the progress bar and size text.
				if(state==DownloadState.Error || state == DownloadState.Pause){
					holder.statusIcon.setImageResource(R.drawable.download_zanting);
				}else if(state == DownloadState.Downloading){
					holder.statusIcon.setImageResource(R.drawable.download_xiazai); 
					holder.progress.setProgress(info.getProgress()); 
					// Decimal MB with a two-digit fraction: 12345678 gives "12.34MB". The fraction
					// is zero-padded, so 5050000 gives "5.05MB".
					holder.speed.setText(
							info.getDownloadedBytes()/1000000 + "." + (info.getDownloadedBytes() / 10000 % 100 < 10 ? "0" : "") + info.getDownloadedBytes() / 10000 % 100 + "MB" +
									"/" + info.getTotalBytes()/1000000 + "."
									+ (info.getTotalBytes() / 10000 % 100 < 10 ? "0" : "") + info.getTotalBytes() / 10000 % 100 + "MB");
				}		           
			}
			
			
		}

	}

	Observer delegate;
}
