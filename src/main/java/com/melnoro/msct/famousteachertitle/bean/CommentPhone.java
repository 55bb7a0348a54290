/*
 * Holds one comment entry in a mutable serializable bean, with several int ids (commentId,
 * parentId, videoId, discussId, disabuseId, umid and others) plus name, photoPath and content
 * strings. Setters store values as given and getters return them, and no method links the id
 * fields to each other. The times are unparsed strings.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a member changes that number and stops earlier serialized instances from reading back.
 */
public class CommentPhone implements Serializable {
    private int commentId;
    private String commentTime;
    private String content;
    private int disabuseId;
    private int discussId;
    private String discussTime;
    private int id;
    /**
     * isUser is an int with no range check; it reads 0 until it is set.
     */
    private int isUser;
    private int mid;
    private String name;
    /**
     * parentId is a plain int, and the bean does not hold the parent comment itself, so reaching
     * the parent needs a lookup by this id.
     */
    private int parentId;
    private String photoPath;
    private int umid;
    private int videoId;

    public int getCommentId() {
        return this.commentId;
    }

    public String getCommentTime() {
        return this.commentTime;
    }

    public String getContent() {
        return this.content;
    }

    public int getDisabuseId() {
        return this.disabuseId;
    }

    public int getDiscussId() {
        return this.discussId;
    }

    public String getDiscussTime() {
        return this.discussTime;
    }

    public int getId() {
        return this.id;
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

    public int getUmid() {
        return this.umid;
    }

    public int getVideoId() {
        return this.videoId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisabuseId(int disabuseId) {
        this.disabuseId = disabuseId;
    }

    public void setDiscussId(int discussId) {
        this.discussId = discussId;
    }

    public void setDiscussTime(String discussTime) {
        this.discussTime = discussTime;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setUmid(int umid) {
        this.umid = umid;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
