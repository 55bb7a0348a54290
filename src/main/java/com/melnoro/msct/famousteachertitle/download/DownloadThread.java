/*
 * Worker thread for one DownloadTask. It resolves the remote URL and local save path, sets started
 * when the file already exists, and hands the transfer to FileDownloadCallback. That callback
 * reads and updates started, lastBytes and info.
 */
package com.melnoro.msct.famousteachertitle.download;

import android.os.Environment;
import android.os.Looper;

import java.io.File;

public class DownloadThread extends Thread {

	final DownloadTask task; 

	public DownloadThread(DownloadTask task, DownloadInfo info) {
		super();
		this.task = task;
		this.info = info;
	}

	DownloadInfo info;
	/**
	 * Downloaded byte count at the previous onLoading; the difference gives the speed label.
	 */
	long lastBytes = 0;
	boolean started = false;

	@Override
	public void run() {
		super.run();
		// prepare() must precede loop(); loop() then blocks on this thread's message queue,
		// keeping the thread alive after the download is issued.
		Looper.prepare();
		String coursePath = task.course.getCoursePath();
		int courseId = task.course.getCourseId();
		// Relative course paths get the fixed server prefix.
		if (!coursePath.startsWith("http://")) {
			coursePath = "http://courses.example" + coursePath;
		}

		String filePath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("JYT").append(File.separator).append("msct").append(File.separator).append("download").append(File.separator).append(task.course.getUmid()).append(File.separator).append(coursePath.substring(coursePath.lastIndexOf("/") + 1, coursePath.length())).toString();
		// Example: a URL ending in "lesson.mp4.jyt" saves as ".../download/<umid>/lesson.mp4"; any
		// other extension keeps the full name.
		if ("jyt".equals(filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()))) {
			task.setSavePath(filePath.substring(0, filePath.lastIndexOf(".")));
		} else {
			task.setSavePath(filePath);
		}
		File localFile = new File(task.getSavePath() + "");
		if (localFile != null && localFile.exists()) {
			// Setting this makes the first onLoading skip deleting and re-saving the course
			// record.
			started = true;
		}

		task.handler = task.http.download(coursePath, task.getSavePath(), true, new FileDownloadCallback(this, courseId)); 
		Looper.loop(); 
	}
}
