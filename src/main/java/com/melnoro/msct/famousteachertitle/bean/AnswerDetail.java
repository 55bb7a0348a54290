/*
 * Carries one answer record in a mutable serializable bean, with quesId, audit, adoption and
 * support fields. Each setter stores its argument as given and each getter returns it, so the
 * object reflects only what its caller last wrote. Times are kept as strings with no parsing, and
 * every int field reads 0 until it is set.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class AnswerDetail implements Serializable {
    /**
     * Declared as the int literal 1, widened to long, which is the same value that AccountSum,
     * AnswerDetailVO, Area and BuyClassEntity declare. Java compares this number with the stream's
     * value when reading, so changing it breaks reading of earlier serialized objects.
     */
    private static final long serialVersionUID = 1;
    private int adId;
    private int adoption;
    /**
     * auditMid is a String while mid is an int, so the two cannot be compared without a
     * conversion.
     */
    private String auditMid;
    private int auditStatus;
    /**
     * auditTime and createTime are raw strings, so any ordering or date arithmetic needs the
     * caller to parse them first.
     */
    private String auditTime;
    private String content;
    private String createTime;
    private int mid;
    private String picture;
    private int quesId;
    private int status;
    private String subject;
    /**
     * supportNum is a plain int that no method here increments, so the count changes only through
     * setSupportNum.
     */
    private int supportNum;
    private String title;
    private int type;

    public int getAdId() {
        return this.adId;
    }

    public int getAdoption() {
        return this.adoption;
    }

    public String getAuditMid() {
        return this.auditMid;
    }

    public int getAuditStatus() {
        return this.auditStatus;
    }

    public String getAuditTime() {
        return this.auditTime;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getMid() {
        return this.mid;
    }

    public String getPicture() {
        return this.picture;
    }

    public int getQuesId() {
        return this.quesId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSubject() {
        return this.subject;
    }

    public int getSupportNum() {
        return this.supportNum;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAdoption(int adoption) {
        this.adoption = adoption;
    }

    public void setAuditMid(String auditMid) {
        this.auditMid = auditMid;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
