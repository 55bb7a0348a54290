/*
 * Holds one ZhiJin entry's title, content, teacher pictures, subject, ids and collect status as
 * private fields behind plain getters and setters, with no logic between them. It implements
 * Serializable and holds only int and String fields, so an instance can go through Java
 * serialization as is. cDisabuseId can be read through two getters of different spelling but
 * written through only one setter.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * 智金
 */
public class FamousZhiJin implements Serializable {
    private String teacherPic;
    private int mid;
    /**
     * teacherPic and sovlingForTeacherPhotoUrl are stored apart; setting one leaves the other
     * null.
     */
    private String sovlingForTeacherPhotoUrl;
    private int id;
    /**
     * collectTime and publishTime are raw Strings with no parsing.
     */
    private String collectTime;
    private int disabuseId;
    private String publishTime;
    private String title;
    private int status;
    private int quesId;
    private String tname;
    private String subject;
    private int commentNum;
    /**
     * cDisabuseId is distinct from disabuseId above, and the code does not relate the two.
     */
    private int cDisabuseId;
    private int umid;
    private int create_user;
    /**
     * isCollect is an int, not a boolean, so an unset entry reads 0.
     */
    private int isCollect;
    private String content;

    public String getTeacherPic() {
        return teacherPic;
    }

    public void setTeacherPic(String teacherPic) {
        this.teacherPic = teacherPic;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getSovlingForTeacherPhotoUrl() {
        return sovlingForTeacherPhotoUrl;
    }

    public void setSovlingForTeacherPhotoUrl(String sovlingForTeacherPhotoUrl) {
        this.sovlingForTeacherPhotoUrl = sovlingForTeacherPhotoUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public int getDisabuseId() {
        return disabuseId;
    }

    public void setDisabuseId(int disabuseId) {
        this.disabuseId = disabuseId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQuesId() {
        return quesId;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * getCDisabuseId and getcDisabuseId both return cDisabuseId, so callers or tools that look up
     * either spelling see the same value. Changing the field means keeping both getters in step.
     */
    public int getCDisabuseId() {
        return cDisabuseId;
    }

    public int getcDisabuseId() {
        return cDisabuseId;
    }

    /**
     * setcDisabuseId is the only way to write cDisabuseId; there is no setCDisabuseId.
     */
    public void setcDisabuseId(int cDisabuseId) {
        this.cDisabuseId = cDisabuseId;
    }

    public int getUmid() {
        return umid;
    }

    public void setUmid(int umid) {
        this.umid = umid;
    }

    public int getCreate_user() {
        return create_user;
    }

    public void setCreate_user(int create_user) {
        this.create_user = create_user;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
