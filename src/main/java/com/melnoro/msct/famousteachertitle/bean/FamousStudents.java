/*
 * Holds the same student fields as FamousStudent plus createTime, createUser and status, in a
 * mutable serializable bean. Setters store each value as given and getters return it. Nothing
 * converts between the two classes, so copying one into the other means moving each field by hand.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape; adding or
 * changing a member makes earlier serialized instances unreadable.
 */
public class FamousStudents implements Serializable {
    private String content;
    /**
     * createTime is an unparsed string and createUser is an int, so they read null and 0
     * respectively until set.
     */
    private String createTime;
    private int createUser;
    private int fsId;
    private int id;
    private String picPath;
    private String schoolName;
    /**
     * status is stored without a check and reads 0 until it is set.
     */
    private int status;
    private String studentName;
    private int teacherId;

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getCreateUser() {
        return this.createUser;
    }

    public int getFsId() {
        return this.fsId;
    }

    public int getId() {
        return this.id;
    }

    public String getPicPath() {
        return this.picPath;
    }

    public String getSchoolName() {
        return this.schoolName;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStudentName() {
        return this.studentName;
    }

    public int getTeacherId() {
        return this.teacherId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setFsId(int fsId) {
        this.fsId = fsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }
}
