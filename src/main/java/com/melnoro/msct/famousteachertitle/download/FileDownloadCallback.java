/*
 * Turns afinal transfer events for one DownloadThread into database records, list refreshes,
 * toasts and observer notifications. The first onLoading creates the course record with status 1,
 * unless the thread found the file already present; every onLoading then updates thread.info and
 * notifies the task's observers. onSuccess marks the record finished with status 2, sends a Finish
 * info and drops the task from DownloadManager. onFailure sorts errors by message text into pause,
 * missing-file, storage and network cases.
 */
package com.melnoro.msct.famousteachertitle.download;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.MyDownloadActivity;
import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class FileDownloadCallback extends AjaxCallBack {

	final DownloadThread thread;
	private final int courseId;

	FileDownloadCallback(DownloadThread thread, int courseId) {
		this.thread = thread;
		this.courseId = courseId;
	}

	@Override
	public AjaxCallBack<File> progress(boolean progress, int rate) {
		return super.progress(progress, rate);
	}

	public void onDownloaded(File file) {
		super.onSuccess(file); 
		// Status 2 marks a complete file; onLoading writes 1 while the transfer runs.
		thread.task.course.setLocalStatus(2);
		// A non-empty file updates the row matching course id and umid. An empty file instead gets
		// a new row saved with length 0, and the user is told it was queued.
		if (file.length() != 0) { 
			thread.task.db.update(thread.task.course, "courseId=" + courseId + " and umid=" + thread.task.course.getUmid());
		}else{ 
			thread.task.course.setFileLocalPath(thread.task.getSavePath());
			thread.task.course.setFileLength(0l);
			thread.task.course.setTimeForDown(System.currentTimeMillis());
			thread.task.requestCourse(thread.task.course);
			thread.task.db.save(thread.task.course);
			if (MyDownloadActivity.isDownloadingAdapter != null) {
				MyDownloadActivity.isDownloadingAdapter.refresh();
			}
			ToastUtil.showQuickToast(thread.task.context, "已加入下载任务");
			ProgressDialogHelper.dismiss(thread.task.progressDialog);
		}

		// Needs at least one matching row, because get(0) throws on an empty result. The id is
		// then dropped from the adapter's checked set.
		int id=thread.task.db.findAllByWhere(Rests.class, "courseId=" + courseId + " and umid=" + thread.task.course.getUmid()).get(0).getId();
		thread.info.setSpeed("0kB/s");
		thread.info.setTotalBytes(file.length());
		thread.info.setDownloadedBytes(file.length());
		thread.info.setDeltaBytes(new Long(0));
		thread.info.setProgress(100);
		thread.info.setItem(thread.task.item);
		thread.info.setState(DownloadState.Finish);
		// With the entry gone, a later startDownload registers a fresh task for this course.
		DownloadManager.getInstance().tasks.remove(courseId + "");  

		if (MyDownloadActivity.isDownloadingAdapter != null) {
			// The finished record leaves the set checked for deletion.
			MyDownloadActivity.isDownloadingAdapter.checkedRests.remove(Integer.valueOf(id));
			MyDownloadActivity.isDownloadingAdapter.refresh();
		}
		if (MyDownloadActivity.downloadedAdapter != null) {
			MyDownloadActivity.downloadedAdapter.refresh();
		}

		// Observable notifies nobody unless setChanged comes first, which is why every notify in
		// this class follows it.
		thread.task.setChanged();
		thread.task.notifyObservers(thread.info); 
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);

		// A pause is recognised only by this exact message. Its fresh info has no byte counts,
		// which the observer does not read for Pause.
		if ("user stop download thread".equals(strMsg)) {
			thread.info = new DownloadInfo();
			thread.info.setState(DownloadState.Pause); 
			thread.info.setItem(thread.task.item);
			thread.info.setSpeed("暂停"); 
			thread.task.setChanged();
			thread.task.notifyObservers(thread.info);
		} else if ("response status error code:404".equals(strMsg)) {
			ToastUtil.showQuickToast(thread.task.context, "下载文件不存在");
			ProgressDialogHelper.dismiss(thread.task.progressDialog);
		} else if (!StringUtils.isEmpty(strMsg) && 
				("open failed: ENOENT (No such file or directory)".equals(strMsg)
						|| "write failed: ENOSPC (No space left on device)".equals(strMsg)
						|| strMsg.contains("write failed"))) {
			// Reached for a non-empty message naming a missing path or a failed write. Testing
			// isEmpty first keeps contains off a null message, which lands in the network branch
			// below. The ENOSPC text also contains "write failed".
			ToastUtil.showQuickToast(thread.task.context, "内存不足，请清理内存");
			ProgressDialogHelper.dismiss(thread.task.progressDialog);
		} else {
			// Any other failure, a null message included, stops the transfer and marks the row
			// Error with a retry label.
			thread.task.handler.stop();
			thread.info = new DownloadInfo();
			thread.info.setState(DownloadState.Error);
			thread.info.setSpeed("重试"); 
			thread.info.setItem(thread.task.item);
			thread.task.setChanged();
			thread.task.notifyObservers(thread.info); 
			ToastUtil.showQuickToast((thread.task.context), R.string.net_failure);
			ProgressDialogHelper.dismiss(thread.task.progressDialog);
		}
	}

	@Override
	public void onLoading(long count, long current) {

		super.onLoading(count, current);
		// Runs once per thread: old rows for this course and user are deleted, and a fresh one is
		// saved with the save path, full length count and status 1, so the list shows the
		// download.
		if (!thread.started) { 
			thread.task.db.deleteByWhere(Rests.class, "courseId=" + courseId + " and umid=" + thread.task.course.getUmid());
			thread.started = true;
			thread.task.course.setFileLocalPath(thread.task.getSavePath());
			thread.task.course.setFileLength(count);
			thread.task.course.setLocalStatus(1);
			thread.task.course.setTimeForDown(System.currentTimeMillis());
			thread.task.requestCourse(thread.task.course);
			thread.task.db.save(thread.task.course);
			if (MyDownloadActivity.isDownloadingAdapter != null) { 
				MyDownloadActivity.isDownloadingAdapter.refresh();
			}
			ToastUtil.showQuickToast(thread.task.context, "已加入下载任务");
			ProgressDialogHelper.dismiss(thread.task.progressDialog);
		}
		String speedString = "";
		// delta is the bytes received since the previous onLoading. Example: delta 2500000 gives
		// kb 2500 and "2MB/s", since integer division drops the fraction; delta 350000 gives
		// "350kB/s".
		long delta = (current - thread.lastBytes );
		long kb = delta / 1000;
		if (kb > 1000) {
			speedString =new StringBuilder(kb/1000+"").append("MB/s").toString();
		} else {
			speedString = new StringBuilder(kb+"").append("kB/s").toString();
		}
		thread.info.setSpeed(speedString);
		thread.info.setTotalBytes(count);
		thread.info.setDownloadedBytes(current);
		thread.info.setItem(thread.task.item); 
		thread.info.setDeltaBytes(current - thread.lastBytes); 
		// Example: 3000000 of 12000000 bytes gives 300000000 / 12000000 = 25; count must be
		// nonzero.
		thread.info.setProgress(Math.round(current * 100 / count));
		thread.info.setState(DownloadState.Downloading);    		
		// Stored after the delta is used, so the next call measures from here.
		thread.lastBytes = current;  

		thread.task.setChanged();
		thread.task.notifyObservers(thread.info); 
	}

	@Override
	public void onSuccess(Object result) {
		onDownloaded((File) result);
	}
}
