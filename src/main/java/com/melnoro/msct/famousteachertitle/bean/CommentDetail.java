package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * One comment row of a video or ZhiJin comment list. create_time holds epoch milliseconds as text.
 * isSuccess is set on the client only: 1 marks a comment that could not be sent.
 */
public class CommentDetail implements Serializable {
	private int id;
	private int umid;
	private String name;
	private String content;
	private String photopath;
	private String create_time;
	private int isSuccess;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUmid() {
		return umid;
	}

	public void setUmid(int umid) {
		this.umid = umid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhotopath() {
		return photopath;
	}

	public void setPhotopath(String photopath) {
		this.photopath = photopath;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(int isSuccess) {
		this.isSuccess = isSuccess;
	}
}
