/*
 * Holds a wide, flat teacher profile as a serializable JavaBean, with one plain getter and setter
 * per field and no logic between them. Fields are declared alphabetically, followed by all getters
 * and then all setters in the same order, so a new field needs entries in three places. Many
 * values echo those in FamousTeacher but use camelCase names. Unlike that class, the time-like
 * getters here return the stored text unchecked. Unset ints read 0, the float reads 0.0 and unset
 * strings read null.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one shifts with every field change and older
 * serialized copies stop deserializing.
 */
public class FamousTeacherInfo implements Serializable {

	private String address;
	/**
	 * attentionTime is returned exactly as set; no numeric check like
	 * FamousTeacher.getAttention_time is applied, so null stays null instead of becoming "0".
	 */
	private int attentionNum;
	private String attentionTime;
	private String birthday;
	private String bussiness;
	/**
	 * city, district and province hold ints, while cityName, districtName and provinceName are
	 * separate strings. Nothing here keeps each pair consistent, so callers must set both.
	 */
	private int city;
	private String cityName;
	/**
	 * createTime, startTime, endTime, registerDate, settledDate and birthday are plain strings
	 * with no parsing, so their format is whatever the source supplies and any comparison between
	 * them is textual.
	 */
	private String createTime;
	private int detailType;
	private int district;
	private String districtName;
	private String email;
	private String endTime;
	private int famousType;
	private String glory;
	private String grade;
	/**
	 * id, tid, teacherId, mid and umid are independent ints with no relation enforced between
	 * them, and an explicit 0 cannot be told apart from a value that was never set.
	 */
	private int id;
	private int invitationNum;
	private int invitationStatus;
	/**
	 * isAttention, isCancel, isPay and isUpdate are ints with getIsX/setIsX accessors, which gives
	 * bean properties named isAttention, isCancel, isPay and isUpdate; their setters accept any
	 * int.
	 */
	private int isAttention;
	private int isCancel;
	private int isPay;
	private int isUpdate;
	private int mid;
	private String mobile;
	private int mtype;
	private int myServicesStatus;
	private int number;
	private String personalExperience;
	private String personalInfo;
	private String personalOthers;
	private String personalSuccess;
	private String phone;
	private String photoPath;
	/**
	 * picList is a single string rather than a collection, so any splitting into separate entries
	 * is left to callers.
	 */
	private String picList;
	/**
	 * price is a float, so decimals are stored as the nearest binary value; 19.9f, for instance,
	 * is held as about 19.8999996, which matters when comparing or summing prices.
	 */
	private float price;
	private int province;
	private String provinceName;
	private String qq;
	private String registerDate;
	private String remark;
	private String school;
	private String sdCode;
	private int sdId;
	private String settledDate;
	private int sex;
	private String startTime;
	private int status;
	private String subject;
	private int teacherId;
	private String technical;
	private int tid;
	private String tname;
	private int top;
	private int umid;
	/**
	 * vedioPath and vedioPic keep this spelling in both field and accessor names; because bean
	 * properties come from accessor names, renaming only one side breaks the pairing.
	 */
	private String vedioPath;
	private String vedioPic;
	
	/**
	 * Every getter in this block is a bare field read with no validation or conversion, so a value
	 * read back equals the last one set.
	 */
	public String getAddress() {
		return address;
	}
	public int getAttentionNum() {
		return attentionNum;
	}
	public String getAttentionTime() {
		return attentionTime;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getBussiness() {
		return bussiness;
	}
	public int getCity() {
		return city;
	}
	public String getCityName() {
		return cityName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getDetailType() {
		return detailType;
	}
	public int getDistrict() {
		return district;
	}
	public String getDistrictName() {
		return districtName;
	}
	public String getEmail() {
		return email;
	}
	public String getEndTime() {
		return endTime;
	}
	public int getFamousType() {
		return famousType;
	}
	public String getGlory() {
		return glory;
	}
	public String getGrade() {
		return grade;
	}
	public int getId() {
		return id;
	}
	public int getInvitationNum() {
		return invitationNum;
	}
	public int getInvitationStatus() {
		return invitationStatus;
	}
	public int getIsAttention() {
		return isAttention;
	}
	public int getIsCancel() {
		return isCancel;
	}
	public int getIsPay() {
		return isPay;
	}
	public int getIsUpdate() {
		return isUpdate;
	}
	public int getMid() {
		return mid;
	}
	public String getMobile() {
		return mobile;
	}
	public int getMtype() {
		return mtype;
	}
	public int getMyServicesStatus() {
		return myServicesStatus;
	}
	public int getNumber() {
		return number;
	}
	public String getPersonalExperience() {
		return personalExperience;
	}
	public String getPersonalInfo() {
		return personalInfo;
	}
	public String getPersonalOthers() {
		return personalOthers;
	}
	public String getPersonalSuccess() {
		return personalSuccess;
	}
	public String getPhone() {
		return phone;
	}
	public String getPhotoPath() {
		return photoPath;
	}
	public String getPicList() {
		return picList;
	}
	public float getPrice() {
		return price;
	}
	public int getProvince() {
		return province;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public String getQq() {
		return qq;
	}
	public String getRegisterDate() {
		return registerDate;
	}
	public String getRemark() {
		return remark;
	}
	public String getSchool() {
		return school;
	}
	public String getSdCode() {
		return sdCode;
	}
	public int getSdId() {
		return sdId;
	}
	/**
	 * Returns settledDate unchanged, unlike FamousTeacher.getSettled_date, which turns non-numeric
	 * text into "0".
	 */
	public String getSettledDate() {
		return settledDate;
	}
	public int getSex() {
		return sex;
	}
	public String getStartTime() {
		return startTime;
	}
	public int getStatus() {
		return status;
	}
	public String getSubject() {
		return subject;
	}
	public int getTeacherId() {
		return teacherId;
	}
	public String getTechnical() {
		return technical;
	}
	public int getTid() {
		return tid;
	}
	public String getTname() {
		return tname;
	}
	public int getTop() {
		return top;
	}
	public int getUmid() {
		return umid;
	}
	public String getVedioPath() {
		return vedioPath;
	}
	public String getVedioPic() {
		return vedioPic;
	}
	/**
	 * Setters store each argument as given; strings are kept by reference, which cannot leak
	 * changes because String is immutable.
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAttentionNum(int attentionNum) {
		this.attentionNum = attentionNum;
	}
	public void setAttentionTime(String attentionTime) {
		this.attentionTime = attentionTime;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setBussiness(String bussiness) {
		this.bussiness = bussiness;
	}
	public void setCity(int city) {
		this.city = city;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDetailType(int detailType) {
		this.detailType = detailType;
	}
	public void setDistrict(int district) {
		this.district = district;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setFamousType(int famousType) {
		this.famousType = famousType;
	}
	public void setGlory(String glory) {
		this.glory = glory;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setInvitationNum(int invitationNum) {
		this.invitationNum = invitationNum;
	}
	public void setInvitationStatus(int invitationStatus) {
		this.invitationStatus = invitationStatus;
	}
	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}
	public void setIsCancel(int isCancel) {
		this.isCancel = isCancel;
	}
	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}
	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}
	public void setMid(int mid) {
		this.mid = mid;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setMtype(int mtype) {
		this.mtype = mtype;
	}
	public void setMyServicesStatus(int myServicesStatus) {
		this.myServicesStatus = myServicesStatus;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public void setPersonalExperience(String personalExperience) {
		this.personalExperience = personalExperience;
	}
	public void setPersonalInfo(String personalInfo) {
		this.personalInfo = personalInfo;
	}
	public void setPersonalOthers(String personalOthers) {
		this.personalOthers = personalOthers;
	}
	public void setPersonalSuccess(String personalSuccess) {
		this.personalSuccess = personalSuccess;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
	public void setPicList(String picList) {
		this.picList = picList;
	}
	/**
	 * Accepts any float, including negatives or NaN, with no range check.
	 */
	public void setPrice(float price) {
		this.price = price;
	}
	public void setProvince(int province) {
		this.province = province;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public void setSdCode(String sdCode) {
		this.sdCode = sdCode;
	}
	public void setSdId(int sdId) {
		this.sdId = sdId;
	}
	public void setSettledDate(String settledDate) {
		this.settledDate = settledDate;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}
	public void setTechnical(String technical) {
		this.technical = technical;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public void setTname(String tname) {
		this.tname = tname;
	}
	public void setTop(int top) {
		this.top = top;
	}
	public void setUmid(int umid) {
		this.umid = umid;
	}
	public void setVedioPath(String vedioPath) {
		this.vedioPath = vedioPath;
	}
	public void setVedioPic(String vedioPic) {
		this.vedioPic = vedioPic;
	}
	
}
