/*
 * Read-only holder for a teacher's follower count and a set of introduction texts; the class has
 * no setter or constructor, so its private fields can only be filled by code that writes fields
 * reflectively.
 */
package com.melnoro.msct.famousteachertitle.bean;

/**
 * Introduction texts of a teacher, read with Gson. scale is the number of students following.
 */
public class TeacherVo {
	/**
	 * Left at 0 when nothing writes it, since it is a primitive int.
	 */
	private int scale;
	/**
	 * Each String field below stays null when not written.
	 */
	private String briefInfo;
	private String personalImageInfo;
	private String studentPersonalImageInfo;
	private String univercityYearInfo;
	private String univercitySubjectInfo;
	private String univercityTimesInfo;
	private String middleEduInfo;
	private String schoolEvidenceInfo;
	private String schoolHonorInfo;
	private String softawareInfo;

	public int getScale() {
		return scale;
	}

	public String getBriefInfo() {
		return briefInfo;
	}

	public String getPersonalImageInfo() {
		return personalImageInfo;
	}

	public String getStudentPersonalImageInfo() {
		return studentPersonalImageInfo;
	}

	public String getUnivercityYearInfo() {
		return univercityYearInfo;
	}

	public String getUnivercitySubjectInfo() {
		return univercitySubjectInfo;
	}

	public String getUnivercityTimesInfo() {
		return univercityTimesInfo;
	}

	public String getMiddleEduInfo() {
		return middleEduInfo;
	}

	public String getSchoolEvidenceInfo() {
		return schoolEvidenceInfo;
	}

	public String getSchoolHonorInfo() {
		return schoolHonorInfo;
	}

	public String getSoftawareInfo() {
		return softawareInfo;
	}
}
