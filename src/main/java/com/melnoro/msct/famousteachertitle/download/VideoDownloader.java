/*
 * Holds the state shared across an exercise download: preview, progress bar, context, user id,
 * save path and transfer handle. startDownload launches an ExerciseDownloadThread, which fills
 * savePath and handler. OpenFileCallback later reads these fields and calls reportDownloadCount.
 */
package com.melnoro.msct.famousteachertitle.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.bean.VideoPreview;
import com.melnoro.msct.famousteachertitle.util.DebugLog;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

/**
 * 下载微视频下载器
 */
public class VideoDownloader {



	/**
	 * app.getUserInfo() must return a user at construction time. userId is read only here.
	 */
	public VideoDownloader(VideoPreview video, Context context, ProgressBar progressBar) {
		this.preview = video;
		this.progressBar = progressBar;
		this.context = context;
		http = new FinalHttp();

		app=(GloableParams) context.getApplicationContext();
		userId=app.getUserInfo().getMid();
	}

	final void reportDownloadCount() {
		// GET to the count endpoint with the preview id and flag=2; the reply goes to
		// HitCountCallback. This uses a new FinalHttp rather than the http field.
		String url = "http://courses.example/service/msct/video/addCountNum?demoId=" + preview.getId() + "&flag=2";
		DebugLog.log("下载微课堂次数加一----》" + url);
		FinalHttp http = new FinalHttp();

		http.get(url, new HitCountCallback(this)); 
	}

	Context context;
	private GloableParams app;
	int userId;
	
	private String savePath;

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	/**
	 * desc：网络访问类型
	 */
	FinalHttp http;
	VideoPreview preview;
	ProgressBar progressBar;
	ProgressDialog dialog;
	HttpHandler<File> handler;

	public void startDownload() {
		// Each call starts a new thread; OpenFileCallback also calls this to retry.
		new ExerciseDownloadThread(this).start();
	} 
}
