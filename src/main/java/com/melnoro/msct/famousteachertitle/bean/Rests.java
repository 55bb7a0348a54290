/*
 * Serializable record combining server-side item data (id, title, publish time, path, content,
 * class, type) with local download state (status, timeForDown, downTimes, local file path, file
 * length, local status). The getters and setters copy values straight through, so the documented
 * status and isNew codes are not enforced and any int is stored. Unset counters and lengths read
 * as 0. No serialVersionUID is declared, so the default is derived from the class and changes
 * whenever fields change, which breaks reading of copies serialized earlier.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class Rests implements Serializable {

    /**
     * 主键
     */
    private int id;
    /**
     * 标题
     */
    private String title;
    /**
     * 发布时间
     */
    private String publishTime;

    /**
     * 作业文件路径
     */
    private String coursePath;
    /**
     * 作业（讲座）状态
     * 0:未下载
     * 1:正在下载
     * 2:暂停下载
     * 3：下载完成
     */
    private int status;

    /**
     * timeForDown is a long, so it can hold an epoch-millisecond value such as
     * System.currentTimeMillis(), which exceeds the int limit of about 2.1 billion. The unit
     * itself is not fixed by this class.
     */
    private long timeForDown;
    /**
     * 下载次数
     */
    private int downTimes;
    /**
     * 付费/免费
     */
    private String courseType;

    /**
     * 下载信息的主键
     */
    private int isDCourseId;

    /**
     * 详细信息
     */
    private String content;
    /**
     * 一级栏目
     */
    private String informationClass;
    /**
     * 是否查看
     * 0:新（没查看）
     * 1：旧（查看）
     */
    private int isNew;
    /**
     *4：继续下载
     */
    private int localStatus;
    /**
     * localStatus is kept apart from status, so storing a value such as 4 here leaves status
     * unchanged. Code reading download state sees two independent ints.
     */
    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }



    /**
     * 作业文件本地地址
     */
    private String fileLocalPath;

    /**
     * 文件长度
     */
    private long fileLength;

    /**
     * courseId, umid and mid are three separate ints, and none of them is the primary key id
     * above. Setting any one of them changes none of the others.
     */
    private int courseId;//服务器上讲座/作业id
    private int umid;//关联用户表id
    private int mid;

    /**
     * fileLength is a long, so sizes beyond Integer.MAX_VALUE bytes (about 2 GB) still fit without
     * overflow.
     */
    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoursePath() {
        return coursePath;
    }

    public void setCoursePath(String coursePath) {
        this.coursePath = coursePath;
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

    public int getUmid() {
        return umid;
    }

    public void setUmid(int umid) {
        this.umid = umid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimeForDown() {
        return timeForDown;
    }

    public void setTimeForDown(long timeForDown) {
        this.timeForDown = timeForDown;
    }

    public int getDownTimes() {
        return downTimes;
    }

    public void setDownTimes(int downTimes) {
        this.downTimes = downTimes;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getIsDCourseId() {
        return isDCourseId;
    }

    public void setIsDCourseId(int isDCourseId) {
        this.isDCourseId = isDCourseId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInformationClass() {
        return informationClass;
    }

    public void setInformationClass(String informationClass) {
        this.informationClass = informationClass;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
}
