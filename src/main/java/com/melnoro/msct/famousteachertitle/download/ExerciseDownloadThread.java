/*
 * Opens a VideoDownloader's exercise file, downloading it first if needed. The save path is built
 * like DownloadThread's but under a downloadexercise folder keyed by owner.userId. When the file
 * exists it starts an activity to open it and the thread ends. Otherwise it starts the transfer
 * with OpenFileCallback, which opens the file on success, and keeps the thread alive in its
 * Looper.
 */
package com.melnoro.msct.famousteachertitle.download;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.FileIntentUtil;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.io.File;

public class ExerciseDownloadThread extends Thread {

	public ExerciseDownloadThread(VideoDownloader owner) {
		super();
		this.owner = owner;
	}

	final VideoDownloader owner;

	@Override
	public void run() {
		super.run();
		Looper.prepare();
		String coursePath = owner.preview.getFilePath();

		if (!coursePath.startsWith("http://")) {
			coursePath = "http://courses.example" + coursePath;
		}

		String filePath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("JYT").append(File.separator).append("msct").append(File.separator).append("downloadexercise").append(File.separator).append(owner.userId).append(File.separator).append(coursePath.substring(coursePath.lastIndexOf("/") + 1, coursePath.length())).toString();

		// Example: a path ending "notes.pdf.jyt" is saved as "notes.pdf"; other names are kept
		// whole.
		if ("jyt".equals(filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()))) {
			owner.setSavePath(filePath.substring(0, filePath.lastIndexOf(".")));
		} else {
			owner.setSavePath(filePath);
		}
		File localFile = new File(owner.getSavePath() + "");
		// No Looper.loop runs on this branch, so the thread ends right after launching the viewer.
		if (localFile != null && localFile.exists()) { 
			Intent intent = FileIntentUtil.getOpenFileIntent(owner.getSavePath() + "");

			try {
				owner.context.startActivity(intent);
			} catch (ActivityNotFoundException e1) {
				ToastUtil.showQuickToast(owner.context, "请安装打开该文件的相应程序");
			}

		} else {
			DebugLog.log("coursePath--->" + coursePath);
			DebugLog.log("filePath----->" + owner.getSavePath());
			// The handle goes on the owner so OpenFileCallback can stop it on failure.
			owner.handler = owner.http.download(coursePath, owner.getSavePath(), true, new OpenFileCallback(this));
			Looper.loop();
		}
	}
}
