/*
 * Pairs a paperId with a mediaPath string through plain accessors with no checks; unlike
 * FamousZhiJin, it does not implement Serializable.
 */
package com.melnoro.msct.famousteachertitle.bean;

/**
 * 智金评论的详情
 */
public class FamousZhiJinMedia {
    private int paperId;
    private String mediaPath;

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }
}
