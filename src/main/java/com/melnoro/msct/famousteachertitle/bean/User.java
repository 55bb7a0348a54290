/*
 * Serializable mutable holder of twenty-seven values, each paired with a getter and a setter that
 * pass the value through unchanged and validate nothing. Several facts appear twice, as a numeric
 * code and as a display string: gradeId and grade, province and provinceName, city and cityName.
 * The two halves are set independently, so callers must update both together to keep them
 * consistent. No serialVersionUID is declared, so the JVM derives one from the class shape, and
 * changing the fields breaks reading instances serialized earlier.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class User implements Serializable {

	private int id;
	private String name;
	/**
	 * subjectId is a String while gradeId is an int, so the two identifiers need different
	 * handling when they are compared or parsed.
	 */
	private String subjectId;
	private String subject;
	private int gradeId;
	private String grade;
	private int science;
	private int education;
	private int type;
	private String school;
	private String nickname;
	private String loginName;
	private String photoPath;
	private int teacherId;
	private int mid;
	private String phone;
	private int province;
	private String provinceName;
	private int city;
	private String cityName;
	/**
	 * district has only an int code, with no matching name string, unlike province and city.
	 */
	private int district;
	private int currentEdu;
	/**
	 * isThirdUser is an int flag, while isBind below is a String. A new instance holds 0 and null
	 * for them, so an unset isBind must be null-checked before use.
	 */
	private int isThirdUser;
	private String thirdName;
	private String thirdImage;
	private String authorkey;

	/**
	 * The getter sits above its field, which Java resolves regardless of declaration order.
	 */
	public String getIsBind() {
		return isBind;
	}

	private String isBind;

	public String getAuthorkey() {
		return authorkey;
	}

	public int getCity() {
		return city;
	}

	public String getCityName() {
		return cityName;
	}

	public int getCurrentEdu() {
		return currentEdu;
	}

	public int getDistrict() {
		return district;
	}

	public int getEducation() {
		return education;
	}

	public String getGrade() {
		return grade;
	}

	public int getGradeId() {
		return gradeId;
	}

	public int getId() {
		return id;
	}

	public int getIsThirdUser() {
		return isThirdUser;
	}

	public String getLoginName() {
		return loginName;
	}

	public int getMid() {
		return mid;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public int getProvince() {
		return province;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getSchool() {
		return school;
	}

	public int getScience() {
		return science;
	}

	public String getSubject() {
		return subject;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public int getTeacherId() {
		return teacherId;
	}

	public String getThirdImage() {
		return thirdImage;
	}

	public String getThirdName() {
		return thirdName;
	}

	public int getType() {
		return type;
	}

	public void setAuthorkey(String authorkey) {
		this.authorkey = authorkey;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCurrentEdu(int currentEdu) {
		this.currentEdu = currentEdu;
	}

	public void setDistrict(int district) {
		this.district = district;
	}

	public void setEducation(int education) {
		this.education = education;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsBind(String isBind) {
		this.isBind = isBind;
	}

	public void setIsThirdUser(int isThirdUser) {
		this.isThirdUser = isThirdUser;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	/**
	 * Setting province leaves provinceName untouched, and the same holds for city and cityName, so
	 * a caller changing a code must also set the matching name.
	 */
	public void setProvince(int province) {
		this.province = province;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setScience(int science) {
		this.science = science;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	public void setThirdImage(String thirdImage) {
		this.thirdImage = thirdImage;
	}

	public void setThirdName(String thirdName) {
		this.thirdName = thirdName;
	}

	public void setType(int type) {
		this.type = type;
	}

}
