/*
 * Mutable holder of seventeen private fields, each paired with a getter and a setter that pass the
 * value through unchanged and check nothing. A new instance holds 0 in every int field and null in
 * every String field until a setter runs, so an int left unset looks the same as one set to 0.
 * Unlike the other beans in this package it does not implement Serializable, so writing it through
 * Java serialization throws NotSerializableException.
 */
package com.melnoro.msct.famousteachertitle.bean;

public class ThirdLoginEntity {
    /**
     * Kept as text exactly as supplied and never parsed here, so comparing two values compares
     * strings rather than instants.
     */
    private String createTime;
    private int grade;
    private int education;
    private int id;
    private int atype;
    private String subject;
    private String thirdName;
    private String location;
    private String homepage;
    /**
     * isBind is an int here but a String in User, so copying it between the two types needs an
     * explicit conversion.
     */
    private int isBind;
    private int mid;
    private String imageUrl;
    private int gender;
    private int authorsource;
    private String authorkey;
    /**
     * city and province are plain strings here, whereas User keeps them as int codes with separate
     * name strings.
     */
    private String city;
    private String province;

    public int getAtype() {
        return atype;
    }
    public String getAuthorkey() {
        return authorkey;
    }
    public int getAuthorsource() {
        return authorsource;
    }
    public String getCity() {
        return city;
    }
    public String getCreateTime() {
        return createTime;
    }
    public int getEducation() {
        return education;
    }
    public int getGender() {
        return gender;
    }
    public int getGrade() {
        return grade;
    }
    public String getHomepage() {
        return homepage;
    }
    public int getId() {
        return id;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public int getIsBind() {
        return isBind;
    }
    public String getLocation() {
        return location;
    }
    public int getMid() {
        return mid;
    }
    public String getProvince() {
        return province;
    }
    public String getSubject() {
        return subject;
    }
    public String getThirdName() {
        return thirdName;
    }

    /**
     * Setters overwrite the field with no checks, accepting null and any int value, including
     * negatives.
     */
    public void setAtype(int atype) {
        this.atype = atype;
    }
    public void setAuthorkey(String authorkey) {
        this.authorkey = authorkey;
    }
    public void setAuthorsource(int authorsource) {
        this.authorsource = authorsource;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setEducation(int education) {
        this.education = education;
    }
    public void setGender(int gender) {
        this.gender = gender;
    }
    public void setGrade(int grade) {
        this.grade = grade;
    }
    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public void setMid(int mid) {
        this.mid = mid;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public void setSubject(String subject) {
        this.subject = subject;
    }
    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }
}
