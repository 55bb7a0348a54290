/*
 * Observable for one course download. startDownload seeds a DownloadInfo from any file already on
 * disk, notifies current observers with Start, registers the given observer, then runs a
 * DownloadThread that starts the transfer and stores its handle in handler. Callbacks on that
 * transfer update the shared info and the database, then notify observers again; cancel() stops
 * the transfer through the handle.
 */
package com.melnoro.msct.famousteachertitle.download;

import android.app.ProgressDialog;
import android.content.Context;

import com.melnoro.msct.famousteachertitle.adapter.DownloadViewHolder;
import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

public class DownloadTask extends Observable {
	
	Context context;
	DownloadViewHolder item;

	private String savePath;

	public String getSavePath() { 
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public DownloadTask(Rests course, Context context) {
		this.course = course;
		this.context = context;
		db = DbHelper.getDatabase(context); 

		http = new FinalHttp();
	}

	public void startDownload(Observer observer) {
		DownloadInfo info = new DownloadInfo();
		info.setSpeed("0kb/s"); 
		info.setItem(item);
		info.setTotalBytes(course.getFileLength());  
		File localFile = new File(course.getFileLocalPath() + "");

		if (localFile != null && localFile.exists()) {
			long fileLength = localFile.length();
			info.setDownloadedBytes(fileLength);
			// Example: 2500000 bytes on disk of 10000000 total gives 250000000 / 10000000 = 25. A
			// total of zero would throw on this long division.
			info.setProgress(Math.round(fileLength * 100l / course.getFileLength()));
		} else {
			info.setDownloadedBytes(new Long(0));
			info.setProgress(0);
		}
		info.setDeltaBytes(new Long(0));
		info.setState(DownloadState.Start);

		// Only observers registered before this call see Start; the observer passed in is added
		// afterwards and first hears from the thread's callbacks.
		setChanged();
		notifyObservers(info);

		// The thread gets this same info instance, and its callbacks overwrite it in place.
		DownloadThread thread = new DownloadThread(this, info);

		if (observer != null) {
			addObserver(observer);
		}

		thread.start(); 
	}

	public void startDownload(Observer observer,DownloadViewHolder item){
		this.item=item;
		startDownload(observer);  
	}

	public void cancel() {
		// handler is assigned only inside DownloadThread.run, so a cancel before the thread
		// reaches its download call does nothing.
		if (handler != null) {
			handler.stop();
		}
	}

	/**
	 * 让同包的下载回调可以标记状态已改变
	 */
	@Override
	protected void setChanged() {
		super.setChanged();
	}

	/**
	 * 请求和是否下载相关的数据
	 * @param course2
	 */
	void requestCourse(Rests course2) {
		if(http==null){
			http=new FinalHttp();
		}
		AjaxParams params=new AjaxParams();
		params.put("mid", course2.getUmid()+"");
		params.put("courseId", course2.getCourseId()+"");
		http.post("http://courses.example/service/msct/course", params,new CourseRequestCallback(this));
	}

	ProgressDialog progressDialog;
	/**
	 * 这个是用来存取下载信息的
	 */
	FinalDb db;
	/**
	 * desc：网络访问类型
	 */
	FinalHttp http;
	/**
	 * 当前正在下载的这节课程
	 */
	Rests course;

	HttpHandler<File> handler;
}
