/*
 * One saved search filter: the user's mid with a chosen subject, province and city, each held as
 * an id beside its display name.
 */
package com.melnoro.msct.famousteachertitle.bean;

/**
 * The last teacher-search filter of one user (mid), kept as a FinalDb row.
 */
public class UserHabit {
	private int id;
	/**
	 * Ties the row to a user; id is the row's own key and is separate from this.
	 */
	private int mid;
	private String subject;
	/**
	 * Kept as a String, unlike the int province and city ids.
	 */
	private String subjectId;
	private int provinceId;
	/**
	 * Ids and names are set independently, so nothing here keeps a name in step with its id.
	 */
	private String provinceName;
	private int cityId;
	private String cityName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMid() {
		return mid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
