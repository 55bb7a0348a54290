/*
 * Serializable bean for one published entry: an int id, a title, picture and link strings, two
 * date strings, two int status codes, a publisher, content, a user name and a second int id. Every
 * accessor is a direct field read or write, with no validation or date parsing, so dates stay as
 * whatever text was set. The explicit serialVersionUID stays fixed when fields change, so older
 * serialized copies still load. Fields added since then come back as 0 or null, and fields that
 * were removed are ignored.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class Notice implements Serializable {
    /**
     * Keep this value unchanged unless older serialized Notice objects must be rejected. Changing
     * it makes their deserialization throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主题ID
     */
    private int publicId ;

    /**
     * 主题名称
     */
    private String publicTitle ;

    /**
     * 图片地址
     */
    private String publicPic ;

    /**
     * 链接地址
     */
    private String publicLink ;

    /**
     * 发布日期
     */
    private String publicDate;

    /**
     * 发布状态
     */
    private int publicStatus ;

    /**
     * 发布人
     */
    private String publicUser ;

    /**
     * 发布类型
     */
    private int publicPublishStatus ;

    /**
     * 发布日期
     */
    private String publicPublishDate;

    /**
     * 内容
     */
    private String publicContent ;

    /**
     * userName is a separate field from publicUser, and neither setter copies its value into the
     * other.
     */
    private String userName ;

    /**
     * id is independent of publicId: setting one never updates the other, and either can stay 0
     * while the other is filled.
     */
    private int id ;


    public int getPublicId() {
        return publicId;
    }

    public void setPublicId(int publicId) {
        this.publicId = publicId;
    }

    public String getPublicTitle() {
        return publicTitle;
    }

    public void setPublicTitle(String publicTitle) {
        this.publicTitle = publicTitle;
    }

    public String getPublicPic() {
        return publicPic;
    }

    public void setPublicPic(String publicPic) {
        this.publicPic = publicPic;
    }

    public String getPublicLink() {
        return publicLink;
    }

    public void setPublicLink(String publicLink) {
        this.publicLink = publicLink;
    }

    public String getPublicDate() {
        return publicDate;
    }

    public void setPublicDate(String publicDate) {
        this.publicDate = publicDate;
    }

    public int getPublicStatus() {
        return publicStatus;
    }

    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }

    public String getPublicUser() {
        return publicUser;
    }

    public void setPublicUser(String publicUser) {
        this.publicUser = publicUser;
    }

    public int getPublicPublishStatus() {
        return publicPublishStatus;
    }

    public void setPublicPublishStatus(int publicPublishStatus) {
        this.publicPublishStatus = publicPublishStatus;
    }

    public String getPublicPublishDate() {
        return publicPublishDate;
    }

    public void setPublicPublishDate(String publicPublishDate) {
        this.publicPublishDate = publicPublishDate;
    }

    public String getPublicContent() {
        return publicContent;
    }

    public void setPublicContent(String publicContent) {
        this.publicContent = publicContent;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
