/*
 * Mutable Serializable bean of profile strings (names, school, subject, a photo path, a phone
 * value, a creation time) and int ids and codes, reached only through getters and setters. Values
 * pass through untouched: an unset String reads back as null and an unset int as 0, so callers
 * must null-check the strings. No serialVersionUID is declared, so the default one is derived from
 * the fields. Changing a field breaks reading copies serialized earlier.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class MyFas implements Serializable{

    private int grade;
    private String tname;
    private String subject;
    /**
     * The field and its accessors are spelled phtoPath. Bean introspection and name-based mappers
     * match on that exact spelling, so renaming it changes which key is read or written.
     */
    private String phtoPath;
    private String school;
    private int mid;
    private int msId;
    private String createTime;
    private String mmobile;
    private String loginName;
    private String nickname;
    private int mtype;

    public String getCreateTime() {
        return createTime;
    }

    public int getGrade() {
        return grade;
    }

    public String getLoginName() {
        return loginName;
    }

    public int getMid() {
        return mid;
    }

    public String getMmobile() {
        return mmobile;
    }

    public int getMsId() {
        return msId;
    }

    public int getMtype() {
        return mtype;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhtoPath() {
        return phtoPath;
    }

    public String getSchool() {
        return school;
    }

    public String getSubject() {
        return subject;
    }

    public String getTname() {
        return tname;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setMmobile(String mmobile) {
        this.mmobile = mmobile;
    }

    public void setMsId(int msId) {
        this.msId = msId;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhtoPath(String phtoPath) {
        this.phtoPath = phtoPath;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }
}
