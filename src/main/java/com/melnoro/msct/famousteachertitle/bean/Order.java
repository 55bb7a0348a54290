/*
 * Mutable bean with a description, two code strings, several int ids, an int status, a float
 * price, and start, end and pay times as strings, each behind a plain getter and setter. Unlike
 * most beans in this package it does not implement Serializable. Writing an instance with
 * ObjectOutputStream therefore throws NotSerializableException.
 */
package com.melnoro.msct.famousteachertitle.bean;

public class Order {

    private String description;
    private String sdCode;
    private int entityId;
    private String endTime;
    private int mid;
    private String startTime;
    private int eventId;
    /**
     * price is a float, so money values are approximate: 19.9f is stored as about 19.8999996.
     * Round or format the value before display or equality checks.
     */
    private float price;
    private String payTime;
    private int sdId;
    private int status;
    /**
     * tradeNo is held as a String, so leading zeros and digit runs longer than an int or long can
     * hold are kept exactly.
     */
    private String tradeNo;

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEntityId() {
        return entityId;
    }

    public int getEventId() {
        return eventId;
    }

    public int getMid() {
        return mid;
    }

    public String getPayTime() {
        return payTime;
    }

    public float getPrice() {
        return price;
    }

    public String getSdCode() {
        return sdCode;
    }

    public int getSdId() {
        return sdId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSdCode(String sdCode) {
        this.sdCode = sdCode;
    }

    public void setSdId(int sdId) {
        this.sdId = sdId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
