package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * An exercise file that belongs to a video. filePath is the path on the server.
 */
public class VideoPreview implements Serializable {
	private int id;
	private String fileName;
	private String filePath;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
