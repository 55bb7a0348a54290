/*
 * Holds one paper entry as a serializable JavaBean with plain getters and setters and no
 * validation, pairing ids such as paperId, specialId and teacherId with their name strings. Unset
 * ints read 0 and unset strings read null.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class FamousTiJi implements Serializable {
	
	private int id;
	private int umid;
	private int paperId;
	private String paperName;
	private String papermediaPath;
	/**
	 * publishTime is a string with no parsing, so its format is whatever the caller sets.
	 */
	private String publishTime;
	/**
	 * specialId and specialName are set independently; nothing keeps the name matching the id.
	 */
	private int specialId;
	private String specialName;
	private int teacherId;
	
	public int getId() {
		return id;
	}
	public int getPaperId() {
		return paperId;
	}
	public String getPaperName() {
		return paperName;
	}
	public String getPapermediaPath() {
		return papermediaPath;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public int getSpecialId() {
		return specialId;
	}
	public String getSpecialName() {
		return specialName;
	}
	public int getTeacherId() {
		return teacherId;
	}
	public int getUmid() {
		return umid;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}
	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}
	public void setPapermediaPath(String papermediaPath) {
		this.papermediaPath = papermediaPath;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public void setSpecialId(int specialId) {
		this.specialId = specialId;
	}
	public void setSpecialName(String specialName) {
		this.specialName = specialName;
	}
	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}
	public void setUmid(int umid) {
		this.umid = umid;
	}
	

}
