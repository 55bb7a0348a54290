/*
 * Handles the exercise-file transfer started by ExerciseDownloadThread and reaches the
 * VideoDownloader through owner.owner. Loading events drive its progress bar, success reports a
 * download count and opens the file, and failures are sorted by message text.
 */
package com.melnoro.msct.famousteachertitle.download;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.melnoro.msct.famousteachertitle.util.FileIntentUtil;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class OpenFileCallback extends AjaxCallBack
{
	public OpenFileCallback(ExerciseDownloadThread owner)
	{
		this.owner = owner;
	}

	@Override
	public AjaxCallBack<File> progress(boolean progress, int rate)
	{
		return super.progress(progress, rate);
	}

	public void onDownloaded(File file)
	{
		super.onSuccess(file);
		owner.owner.reportDownloadCount();

		Intent intent = FileIntentUtil.getOpenFileIntent(owner.owner.getSavePath() + "");
		try {
			owner.owner.context.startActivity(intent);

		} catch (ActivityNotFoundException e1) {
			ToastUtil.showQuickToast(owner.owner.context, "请安装打开该文件的相应程序");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg)
	{
		super.onFailure(t, errorNo, strMsg);

		if ("response status error code:404".equals(strMsg))
		{
			ToastUtil.showQuickToast(owner.owner.context, "文件不存在");
			ProgressDialogHelper.dismiss(owner.owner.dialog);
		}
		else if ("null".equals(strMsg))
		{
			// A message that is the literal text "null" restarts the whole download on a new
			// ExerciseDownloadThread.
			owner.owner.startDownload();
		}else {
			// Any other failure stops the transfer through the handle the thread stored.
			owner.owner.handler.stop();
		}
	}

	@Override
	public void onLoading(long count, long current)
	{
		super.onLoading(count, current);
		// Example: 750000 of 3000000 bytes sets 25; count must be nonzero.
		owner.owner.progressBar.setProgress(Math.round(current * 100 / count));
	}

	@Override
	public void onSuccess(Object result)
	{
		onDownloaded((File) result);
	}

	final ExerciseDownloadThread owner;

}
