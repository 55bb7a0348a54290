/*
 * Large Serializable bean that flattens video, teacher-profile and per-user state fields into one
 * object, each with a plain getter and setter and no logic. Several names come in pairs with
 * different spelling, such as vedio_id and videoId, photopath and photoPath, attention_num and
 * attentionNum, and subject and subjectName. Each of these is two separate fields, so setting one
 * leaves the other at 0 or null. The has* flags are ints rather than booleans, so any int value is
 * accepted.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class PayClassEntity implements Serializable {
    /**
     * With a fixed id of 1, copies serialized before fields were added still load, and the new
     * fields then read as 0 or null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * vedio_id and videoId are independent ints. A reader must use whichever one the data source
     * filled, because the other stays 0.
     */
    private int vedio_id;//视频ID
    private String title;//标题
    private String realName;
    private String vedio_path;
    private int playcount;
    /**
     * hasFlower is stored as an int. Nothing here restricts it to 0 or 1, so compare it the same
     * way the code that set it intended.
     */
    private int hasFlower;//赠送花朵
    private String flower_time;
    private int flower_num;
    /**
     * hasAttention, like hasCollect, hasUpdate and hasPay below, is an unchecked int flag. A value
     * of 2 is stored as readily as 1.
     */
    private int hasAttention;//是否关注
    /**
     * attention_num here and attentionNum further down are separate counters. Bumping one, for
     * example after a follow, leaves the other unchanged.
     */
    private int attention_num;//关注数
    /**
     * attention_time, flower_time, publish_time, settled_date and endTime are all raw strings.
     * Comparing them as text only gives time order if every value uses one fixed-width format,
     * such as yyyy-MM-dd HH:mm:ss.
     */
    private String attention_time;//关注时间
    private String personal_info;//教师背景简介
    /**
     * source is an int code, while sourcename and sourcePath are separate strings. No method keeps
     * the three consistent with each other.
     */
    private int source;
    private String sourcename;
    private String sourcePath;
    /**
     * photopath and photoPath differ only in letter case, which Java treats as two distinct fields
     * with accessors getPhotopath and getPhotoPath. A case-sensitive mapper fills only the one
     * whose key matches exactly.
     */
    private String photopath;
    private String publish_time;
    private String vedio_pic;
    private String tname;
    private String school;
    /**
     * subject and subjectName are independent strings. Code that shows a subject has to know which
     * of the two was populated.
     */
    private String subject;
    private int hasCollect;//是否收藏
    private String personal_others;
    private String glory;
    private String personal_success;
    private String bussiness;
    /**
     * education is an int code rather than text, and this class has no mapping from the code to a
     * label.
     */
    private int education;
    private int hasUpdate;//是否修改
    private int special_id;
    private String personal_experience;
    private String settled_date;
    private int mid;
    private String photoPath;
    /**
     * type and status are plain ints with no range check. An unset value reads as 0, which cannot
     * be told apart from an explicit 0.
     */
    private int type;
    private int status;
    private String endTime;
    private int videoId;
    private String subjectName;
    /**
     * hasPay, like the other flags, defaults to 0 when the source never sets it.
     */
    private int hasPay;
    private String vPath;
    private int attentionNum;

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public int getHasPay() {
        return hasPay;
    }

    public void setHasPay(int hasPay) {
        this.hasPay = hasPay;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getSettled_date() {
        return settled_date;
    }

    public void setSettled_date(String settled_date) {
        this.settled_date = settled_date;
    }

    public String getPersonal_experience() {
        return personal_experience;
    }

    public void setPersonal_experience(String personal_experience) {
        this.personal_experience = personal_experience;
    }

    public int getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(int special_id) {
        this.special_id = special_id;
    }

    public int getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(int hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getBussiness() {
        return bussiness;
    }

    public void setBussiness(String bussiness) {
        this.bussiness = bussiness;
    }

    public String getPersonal_success() {
        return personal_success;
    }

    public void setPersonal_success(String personal_success) {
        this.personal_success = personal_success;
    }

    public String getGlory() {
        return glory;
    }

    public void setGlory(String glory) {
        this.glory = glory;
    }

    public String getPersonal_others() {
        return personal_others;
    }

    public void setPersonal_others(String personal_others) {
        this.personal_others = personal_others;
    }

    public int getHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(int hasCollect) {
        this.hasCollect = hasCollect;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSourcename() {
        return sourcename;
    }

    public void setSourcename(String sourcename) {
        this.sourcename = sourcename;
    }

    public String getPhotopath() {
        return photopath;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getVedio_pic() {
        return vedio_pic;
    }

    public void setVedio_pic(String vedio_pic) {
        this.vedio_pic = vedio_pic;
    }

    public int getVedio_id() {
        return vedio_id;
    }

    public void setVedio_id(int vedio_id) {
        this.vedio_id = vedio_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getVedio_path() {
        return vedio_path;
    }

    public void setVedio_path(String vedio_path) {
        this.vedio_path = vedio_path;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public int getHasFlower() {
        return hasFlower;
    }

    public void setHasFlower(int hasFlower) {
        this.hasFlower = hasFlower;
    }

    public String getFlower_time() {
        return flower_time;
    }

    public void setFlower_time(String flower_time) {
        this.flower_time = flower_time;
    }

    public int getFlower_num() {
        return flower_num;
    }

    public void setFlower_num(int flower_num) {
        this.flower_num = flower_num;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(int hasAttention) {
        this.hasAttention = hasAttention;
    }

    public int getAttention_num() {
        return attention_num;
    }

    public void setAttention_num(int attention_num) {
        this.attention_num = attention_num;
    }

    public String getAttention_time() {
        return attention_time;
    }

    public void setAttention_time(String attention_time) {
        this.attention_time = attention_time;
    }

    public String getPersonal_info() {
        return personal_info;
    }

    public void setPersonal_info(String personal_info) {
        this.personal_info = personal_info;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    /**
     * The accessors are named getvPath and setvPath with a lowercase v. JavaBeans introspection
     * derives the property name vPath from them, whereas a lookup expecting getVPath would not
     * find this getter.
     */
    public String getvPath() {
        return vPath;
    }

    public void setvPath(String vPath) {
        this.vPath = vPath;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }


}
