/*
 * Holds one profile in a mutable serializable bean, with personal, school and university text
 * fields, a score, a status and two int ids. Every field except ftaId, score, status and teacherId
 * is a String, including the year fields, so no numeric check or date parsing happens here.
 * Setters store values as given and getters return them, so unset strings read null and unset ints
 * read 0.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the members; renaming or retyping any
 * of them breaks reading of earlier serialized instances.
 */
public class FamousTeacheAssistant2 implements Serializable {
    private String comeFrom;
    private String content;
    private int ftaId;
    private String hobbies;
    /**
     * The four middle fields are separate strings with no link between them, so setting
     * middleSchool does not fill middleYear or middleSubject.
     */
    private String middleInfo;
    private String middleSchool;
    private String middleSubject;
    /**
     * middleYear and universityYear are strings, so if they are compared they order as text, not
     * as numbers, and "9" sorts after "10".
     */
    private String middleYear;
    private String name;
    private String picPath;
    private String prize;
    private String schoolName;
    /**
     * score is a plain int with no range check, and it reads 0 until it is set.
     */
    private int score;
    /**
     * selfId is a String while ftaId and teacherId are ints, so it cannot be used in place of them
     * without a conversion.
     */
    private String selfId;
    private int status;
    private String stressInfo;
    private int teacherId;
    /**
     * universitySecialty keeps this exact spelling in its getter and setter, and callers must
     * match it.
     */
    private String universitySecialty;
    private String universityYear;

    public String getComeFrom() {
        return this.comeFrom;
    }

    public String getContent() {
        return this.content;
    }

    public int getFtaId() {
        return this.ftaId;
    }

    public String getHobbies() {
        return this.hobbies;
    }

    public String getMiddleInfo() {
        return this.middleInfo;
    }

    public String getMiddleSchool() {
        return this.middleSchool;
    }

    public String getMiddleSubject() {
        return this.middleSubject;
    }

    public String getMiddleYear() {
        return this.middleYear;
    }

    public String getName() {
        return this.name;
    }

    public String getPicPath() {
        return this.picPath;
    }

    public String getPrize() {
        return this.prize;
    }

    public String getSchoolName() {
        return this.schoolName;
    }

    public int getScore() {
        return this.score;
    }

    public String getSelfId() {
        return this.selfId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStressInfo() {
        return this.stressInfo;
    }

    public int getTeacherId() {
        return this.teacherId;
    }

    public String getUniversitySecialty() {
        return this.universitySecialty;
    }

    public String getUniversityYear() {
        return this.universityYear;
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

    public void setSelfId(String selfId) {
        this.selfId = selfId;
    }

    public void setStatus(int status) {
        this.status = status;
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
