/*
 * Carries one assistant record as a serializable JavaBean in which each private field has a plain
 * getter and setter, with no validation, conversion or shared state, so values can be set and read
 * in any order. Unset ints read 0 and unset strings read null. Getters come first and setters
 * after, each group in alphabetical order.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, any field change alters the derived one and breaks reading
 * instances serialized earlier.
 */
public class FamousTeacherAssistant implements Serializable {
	private String comeFrom;
	private String content;
	private int ftaId;
	private String hobbies;
	private int id;
	private String middleInfo;
	private String middleSchool;
	private String middleSubject;
	private String middleYear;
	private String name;
	private String picPath;
	private String prize;
	private String schoolName;
	private int score;
	/**
	 * SelfId and Status begin with capitals, while their accessors are getSelfId/setSelfId and
	 * getStatus/setStatus. Bean introspection therefore reports the properties selfId and status,
	 * but anything that maps by field name sees SelfId and Status, so renaming either side changes
	 * what such tools find.
	 */
	private int SelfId;
	private int Status;
	private String stressInfo;
	private int teacherId;
	/**
	 * universitySecialty is spelled this way in the field and in both accessors; changing it in
	 * only one place breaks the getter/setter pairing for that property.
	 */
	private String universitySecialty;
	private String universityYear;

	public String getComeFrom() {
		return comeFrom;
	}

	public String getContent() {
		return content;
	}

	public int getFtaId() {
		return ftaId;
	}

	public String getHobbies() {
		return hobbies;
	}

	public int getId() {
		return id;
	}

	public String getMiddleInfo() {
		return middleInfo;
	}

	public String getMiddleSchool() {
		return middleSchool;
	}

	public String getMiddleSubject() {
		return middleSubject;
	}

	public String getMiddleYear() {
		return middleYear;
	}

	public String getName() {
		return name;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getPrize() {
		return prize;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public int getScore() {
		return score;
	}

	public int getSelfId() {
		return SelfId;
	}

	public int getStatus() {
		return Status;
	}

	public String getStressInfo() {
		return stressInfo;
	}

	public int getTeacherId() {
		return teacherId;
	}

	public String getUniversitySecialty() {
		return universitySecialty;
	}

	public String getUniversityYear() {
		return universityYear;
	}

	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFtaId(int ftaId) {
		this.ftaId = ftaId;
	}

	public void setHobbies(String hobbies) {
		this.hobbies = hobbies;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMiddleInfo(String middleInfo) {
		this.middleInfo = middleInfo;
	}

	public void setMiddleSchool(String middleSchool) {
		this.middleSchool = middleSchool;
	}

	public void setMiddleSubject(String middleSubject) {
		this.middleSubject = middleSubject;
	}

	public void setMiddleYear(String middleYear) {
		this.middleYear = middleYear;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSelfId(int selfId) {
		this.SelfId = selfId;
	}

	public void setStatus(int status) {
		this.Status = status;
	}

	public void setStressInfo(String stressInfo) {
		this.stressInfo = stressInfo;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	public void setUniversitySecialty(String universitySecialty) {
		this.universitySecialty = universitySecialty;
	}

	public void setUniversityYear(String universityYear) {
		this.universityYear = universityYear;
	}
}
