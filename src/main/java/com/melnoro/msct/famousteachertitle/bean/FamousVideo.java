/*
 * Holds one video record's values as private fields, each read and written only through its own
 * getter and setter, with no logic, validation or links between fields. Several values appear
 * twice under different fields, such as vedio_pic and videoPic, vedio_path and videoPath, vedio_id
 * and videoId, and publish_time and videoPublishTime. A caller must therefore read the same field
 * that was filled. It implements Serializable and holds only int and String fields, so an instance
 * can go through Java serialization as is.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * 名师微课bean
 */
public class FamousVideo implements Serializable {
    /**
     * Counts are plain ints. They start at 0 on a new instance, and nothing here keeps them
     * non-negative or in step with videoComments.
     */
    private int videoCommentCount;
    /**
     * vedio_pic and videoPic further down are separate fields. Setting one leaves the other
     * unchanged, so reading the other one gives null.
     */
    private String vedio_pic;
    private String source;
    /**
     * status is stored as given and the code assigns no meaning to its values, so 0 is both the
     * default and a possible real value.
     */
    private int status;
    private String vedio_path;
    private int famousId;
    private String title;
    /**
     * mid, umid, famousId, teacherId and id are independent ints, and nothing here ties one to
     * another.
     */
    private int mid;
    /**
     * Times such as publish_time and endPlayTime are raw Strings with no parsing or format check,
     * so they compare only as text.
     */
    private String publish_time;
    private String endPlayTime;
    private int discount;
    private int id;
    /**
     * vedio_id and videoId hold separate values, and copying one into the other is left to the
     * caller.
     */
    private int vedio_id;
    private String subject;
    private int videoId;
    private String exercise;
    private int playcount;
    private int quesId;
    private int praisecount;

    /**
     * isCollect and hasCollect are two distinct int flags; updating one does not update the other.
     */
    private int isCollect;

    /**
     * The has* flags are ints, not booleans. An unset flag reads 0, and any other value is kept
     * without a check.
     */
    private int hasCollect;
    private int hasFlower;
    private int hasPay;
    private int hasPraise;
    private int hasSupport;

    /**
     * videoContent, videoComments and exercise are free text and stay null until set.
     */
    private String videoContent;
    private String famousteacher;
    private int umid;
    private int type;
    /**
     * videoPlayTimes is kept apart from playcount above, so the two can hold different numbers.
     */
    private int videoPlayTimes;
    private String sourcePath;
    /**
     * videoPath and videoTitle are stored separately from vedio_path and title above; they are not
     * aliases.
     */
    private String videoPath;
    private String videoTitle;
    private String collecttime;
    private String payTime;
    private String videoComments;
    private String videoPic;
    private int supportcount;
    private int teacherId;
    /**
     * videoPublishTime is separate from publish_time, and neither getter falls back to the other
     * when null.
     */
    private String videoPublishTime;

    /**
     * Each accessor pair below only reads or assigns its field; none copies, trims or checks the
     * value.
     */
    public int getVideoCommentCount() {
        return videoCommentCount;
    }

    public void setVideoCommentCount(int videoCommentCount) {
        this.videoCommentCount = videoCommentCount;
    }

    public String getVedio_pic() {
        return vedio_pic;
    }

    public void setVedio_pic(String vedio_pic) {
        this.vedio_pic = vedio_pic;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVedio_path() {
        return vedio_path;
    }

    public void setVedio_path(String vedio_path) {
        this.vedio_path = vedio_path;
    }

    public int getFamousId() {
        return famousId;
    }

    public void setFamousId(int famousId) {
        this.famousId = famousId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getEndPlayTime() {
        return endPlayTime;
    }

    public void setEndPlayTime(String endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVedio_id() {
        return vedio_id;
    }

    public void setVedio_id(int vedio_id) {
        this.vedio_id = vedio_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getExercise() {
        return exercise;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public int getQuesId() {
        return quesId;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(int hasCollect) {
        this.hasCollect = hasCollect;
    }

    public int getHasFlower() {
        return hasFlower;
    }

    public void setHasFlower(int hasFlower) {
        this.hasFlower = hasFlower;
    }

    public int getHasPay() {
        return hasPay;
    }

    public void setHasPay(int hasPay) {
        this.hasPay = hasPay;
    }

    public int getHasPraise() {
        return hasPraise;
    }

    public void setHasPraise(int hasPraise) {
        this.hasPraise = hasPraise;
    }

    public int getHasSupport() {
        return hasSupport;
    }

    public void setHasSupport(int hasSupport) {
        this.hasSupport = hasSupport;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public String getFamousteacher() {
        return famousteacher;
    }

    public void setFamousteacher(String famousteacher) {
        this.famousteacher = famousteacher;
    }

    public int getUmid() {
        return umid;
    }

    public void setUmid(int umid) {
        this.umid = umid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideoPlayTimes() {
        return videoPlayTimes;
    }

    public void setVideoPlayTimes(int videoPlayTimes) {
        this.videoPlayTimes = videoPlayTimes;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getCollecttime() {
        return collecttime;
    }

    public void setCollecttime(String collecttime) {
        this.collecttime = collecttime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getVideoComments() {
        return videoComments;
    }

    public void setVideoComments(String videoComments) {
        this.videoComments = videoComments;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public int getSupportcount() {
        return supportcount;
    }

    public void setSupportcount(int supportcount) {
        this.supportcount = supportcount;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getVideoPublishTime() {
        return videoPublishTime;
    }

    public void setVideoPublishTime(String videoPublishTime) {
        this.videoPublishTime = videoPublishTime;
    }
}
