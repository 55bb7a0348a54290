/*
 * Holds a studentName, schoolName, picPath and content text with three int ids, one of them
 * teacherId, in a mutable serializable bean. Setters store each value and getters return it.
 * FamousStudents carries these same seven fields plus creation and status fields.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java computes one from the members, so any member change
 * breaks reading of earlier serialized instances.
 */
public class FamousStudent implements Serializable {
    private String content;
    private int fsId;
    private int id;
    private String picPath;
    private String schoolName;
    private String studentName;
    private int teacherId;

    public String getContent() {
        return this.content;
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

    public String getStudentName() {
        return this.studentName;
    }

    public int getTeacherId() {
        return this.teacherId;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }
}
