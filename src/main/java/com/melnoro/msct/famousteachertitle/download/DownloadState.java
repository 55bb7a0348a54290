package com.melnoro.msct.famousteachertitle.download;

/**
 * updateView sets the action text for every state except Finish.
 */
public enum DownloadState {

	Start,					//开始下载
	Init,					//初始化
	Downloading,		//下载中
	Pause,					//暂停
	Finish,					//下载完毕
	Error,					//下载出错
	Decompress,			//解压
   
}
