/*
 * Serializable bean pairing a paper id and name with a publish-time string and a special id, each
 * with a plain getter and setter. The special id is only an int, and nothing here resolves it to
 * another object. Without a declared serialVersionUID, changing the fields breaks loading of
 * earlier serialized copies.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class Phonepaper implements Serializable{

    private int paperId;
    private String publishTime;
    private int specialId;
    private String paperName;

    public int getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getSpecialId() {
        return specialId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }
}
