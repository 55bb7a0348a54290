/*
 * Serializable bean holding an entity id, a flower count, start, end and pay times as strings, a
 * name, a subject, a photo path and an int status, with a getter and setter for each. Nothing is
 * validated: unset ints read as 0 and unset strings as null.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class MySendGift implements Serializable{

    private int entityId;
    private int flowerNum;
    private String payTime;
    private int mid;
    private String startTime;
    /**
     * The accessors are getTName and setTName. Under JavaBeans introspection a name whose first
     * two letters are capitals keeps its case, so the property is seen as TName, not tName.
     */
    private String tName;
    private String endTime;
    private String subject;
    private String phtoPath;
    /**
     * status is public, so code can assign it directly without going through setStatus. Both
     * routes write the same field.
     */
    public int status;

    public String getEndTime() {
        return endTime;
    }

    public int getEntityId() {
        return entityId;
    }

    public int getFlowerNum() {
        return flowerNum;
    }

    public int getMid() {
        return mid;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPhtoPath() {
        return phtoPath;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setFlowerNum(int flowerNum) {
        this.flowerNum = flowerNum;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPhtoPath(String phtoPath) {
        this.phtoPath = phtoPath;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTName() {
        return tName;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }
}
