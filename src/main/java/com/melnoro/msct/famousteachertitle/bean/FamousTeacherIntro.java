/*
 * Carries a reduced teacher summary as a serializable JavaBean with a getter and setter per field
 * and no other logic. It reuses a subset of FamousTeacherInfo's property names, such as photoPath,
 * tname and attentionNum, so values can be copied across by matching names.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the derived one changes whenever a field is added, removed or
 * renamed.
 */
public class FamousTeacherIntro implements Serializable {
    private String photoPath;
    private String address;

    private int attentionNum;

    private String bussiness;
    private int mtype;
    private int invitationNum;
    /**
     * mid is an Integer, unlike the int mid in the other beans, so it reads null until set, and
     * unboxing getMid() into an int then throws NullPointerException.
     */
    private Integer mid;
    private int myServicesStatus;
    private String personalInfo;

    private String school;

    private int status;

    private String tname;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getInvitationNum() {
        return invitationNum;
    }

    public void setInvitationNum(int invitationNum) {
        this.invitationNum = invitationNum;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(String personalInfo) {
        this.personalInfo = personalInfo;
    }

    public String getBussiness() {
        return bussiness;
    }

    public void setBussiness(String bussiness) {
        this.bussiness = bussiness;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public Integer getMid() {
        return mid;
    }

    /**
     * Accepts null, which is how an unset mid is represented here.
     */
    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public int getMyServicesStatus() {
        return myServicesStatus;
    }

    public void setMyServicesStatus(int myServicesStatus) {
        this.myServicesStatus = myServicesStatus;
    }
}
