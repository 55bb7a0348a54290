/*
 * Registry of active course downloads. startDownload builds a DownloadTask, files it in tasks
 * under the course id as a string, and starts it. FileDownloadCallback removes the entry once the
 * file is complete.
 */
package com.melnoro.msct.famousteachertitle.download;

import android.content.Context;

import com.melnoro.msct.famousteachertitle.bean.Rests;

import java.util.Map;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

	public static DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}

		return instance; 
	}

	public void startDownload(Rests course, Context context) { 
		startDownload(course, context, null);
	}

	public void startDownload(Rests course, Context context, Observer observer) { 
		DownloadTask task = new DownloadTask(course, context); 
		
		// A second start for the same course replaces the earlier task. The concurrent map lets
		// download callbacks on other threads remove entries.
		tasks.put(course.getCourseId()+"", task);
		
		task.startDownload(observer);  
	}

	private static DownloadManager instance = new DownloadManager();

	public Map<String, DownloadTask> tasks = new ConcurrentHashMap<String, DownloadTask>(); 
}
