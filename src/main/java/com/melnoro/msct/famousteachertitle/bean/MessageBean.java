/*
 * Holds a message's id, mid, attentionStr text and endTime as plain Serializable fields with no
 * logic.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    /**
     * endTime is a boxed Long, so it stays null until set, and unboxing getEndTime() into a long
     * then throws NullPointerException.
     */
    private Long endTime;
    private int id;
    private String attentionStr;
    private int mid;

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAttentionStr() {
        return attentionStr;
    }

    public void setAttentionStr(String attentionStr) {
        this.attentionStr = attentionStr;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }
}
