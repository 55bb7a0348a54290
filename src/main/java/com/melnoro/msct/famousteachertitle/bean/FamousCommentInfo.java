/*
 * Pairs one discussion entry with a reply to it in a single mutable serializable bean. The first
 * group of fields describes the entry, and the fields prefixed replay describe the reply, each
 * with its own mid, name, photo path and time. Setters store values as given and getters return
 * them, so when no reply is set its strings read null and its ints read 0.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class members, so any change to a
 * member breaks reading of earlier serialized instances.
 */
public class FamousCommentInfo implements Serializable {
    private String content;
    private int discussId;
    private String discussTime;
    private int isUser;
    private int mid;
    private String name;
    private int parentId;
    private String photoPath;
    private String replayContent;
    /**
     * replayMid is separate from mid, so the entry's author and the reply's author are read
     * through different getters.
     */
    private int replayMid;
    private String replayName;
    private String replayPhotoPath;
    /**
     * replayStatus and type are stored without any check, so any int value can appear in them.
     */
    private int replayStatus;
    /**
     * replayTime and discussTime are unparsed strings, so the bean cannot order an entry against
     * its reply.
     */
    private String replayTime;
    private int type;

    public String getContent() {
        return this.content;
    }

    public int getDiscussId() {
        return this.discussId;
    }

    public String getDiscussTime() {
        return this.discussTime;
    }

    public int getIsUser() {
        return this.isUser;
    }

    public int getMid() {
        return this.mid;
    }

    public String getName() {
        return this.name;
    }

    public int getParentId() {
        return this.parentId;
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public String getReplayContent() {
        return this.replayContent;
    }

    public int getReplayMid() {
        return this.replayMid;
    }

    public String getReplayName() {
        return this.replayName;
    }

    public String getReplayPhotoPath() {
        return this.replayPhotoPath;
    }

    public int getReplayStatus() {
        return this.replayStatus;
    }

    public String getReplayTime() {
        return this.replayTime;
    }

    public int getType() {
        return this.type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiscussId(int discussId) {
        this.discussId = discussId;
    }

    public void setDiscussTime(String discussTime) {
        this.discussTime = discussTime;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setReplayContent(String replayContent) {
        this.replayContent = replayContent;
    }

    public void setReplayMid(int replayMid) {
        this.replayMid = replayMid;
    }

    public void setReplayName(String replayName) {
        this.replayName = replayName;
    }

    public void setReplayPhotoPath(String replayPhotoPath) {
        this.replayPhotoPath = replayPhotoPath;
    }

    public void setReplayStatus(int replayStatus) {
        this.replayStatus = replayStatus;
    }

    public void setReplayTime(String replayTime) {
        this.replayTime = replayTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
