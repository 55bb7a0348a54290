/*
 * Mutable snapshot of one download's progress that DownloadTask and FileDownloadCallback pass to
 * notifyObservers, and that DownloadItemObserver draws into a row. The fields are boxed, so a
 * snapshot built for Pause or Error leaves the byte counts and progress null.
 */
package com.melnoro.msct.famousteachertitle.download;

import com.melnoro.msct.famousteachertitle.adapter.DownloadViewHolder;

public class DownloadInfo {

	/**
	 * Row to draw into; when set, DownloadItemObserver switches to it instead of its own holder.
	 */
	private DownloadViewHolder item;
	/**
	 * Display label, such as "350kB/s" while loading, or a pause or retry word.
	 */
	private String speed;
	private Long totalBytes;
	private Long downloadedBytes;
	private Long deltaBytes;
	/**
	 * Percentage from 0 to 100.
	 */
	private Integer progress;
	private DownloadState state;

	public DownloadViewHolder getItem() {
		return item;
	}
	public void setItem(DownloadViewHolder item) {
		this.item = item;
	}
	public void setState(DownloadState state) {
		this.state = state;
	}
	public void setProgress(Integer progress) {
		this.progress = progress;
	}
	public void setDeltaBytes(Long deltaBytes) {
		this.deltaBytes = deltaBytes;
	}
	public void setSpeed(String speed) {
		this.speed = speed;
	}
	public DownloadState getState() {
		return state;
	}
	public void setTotalBytes(Long totalBytes) {
		this.totalBytes = totalBytes;
	}
	public String getSpeed() {
		return speed;
	}
	public void setDownloadedBytes(Long downloadedBytes) {
		this.downloadedBytes = downloadedBytes;
	}
	public Long getTotalBytes() {
		return totalBytes;
	}
	public Long getDownloadedBytes() {
		return downloadedBytes;
	}
	public Integer getProgress() {
		return progress;
	}
}
