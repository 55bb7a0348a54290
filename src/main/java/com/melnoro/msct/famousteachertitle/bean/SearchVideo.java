/*
 * Serializable bean linking an int id, a video id, a title and an int user link, with plain
 * accessors and no validation.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class SearchVideo implements Serializable {
	/**
	 * With a fixed id, copies serialized earlier still load after fields are added, and the new
	 * fields read as 0 or null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * serialVersionUID() and getSerialVersionUID() both return the same constant 1. Both are
	 * static, so no instance is needed to call them.
	 */
	public static long serialVersionUID() {
		return serialVersionUID;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
     * 主键
     */
    private int id;

    /**
     * 视频主键
     */
    private int videoId;

    /**
     * 标题
    */
    private String title ;

    /**
     * 关联用户
     */
    private int umid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUmid() {
        return umid;
    }

    public void setUmid(int umid) {
        this.umid = umid;
    }
}
