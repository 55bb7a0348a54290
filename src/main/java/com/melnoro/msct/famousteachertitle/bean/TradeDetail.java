/*
 * Serializable mutable holder of twenty-seven values, read and written only through paired getters
 * and setters that copy them in and out unchanged. Some values, such as createTime, price and
 * days, are Strings, while others, such as surplusDay, status and month, are ints, so any
 * arithmetic or date comparison on the String ones must parse them first. No serialVersionUID is
 * declared, so the JVM derives one from the class shape. Adding, removing or retyping a field
 * therefore makes instances serialized before the change unreadable.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class TradeDetail implements Serializable {
    private String bussiness;
    private String createTime;
    private String description;
    private int eventId;
    private String eventName;
    private int id;
    private int mid;
    private int month;
    private int num;
    private String payOrderId;
    private int paymentId;
    /**
     * price is a String, so totals and comparisons need parsing first. Comparing as text would put
     * "10" before "9", because '1' sorts below '9'.
     */
    private String price;
    private int msId;
    /**
     * status and statusName are set independently, and nothing here keeps the name in step with
     * the code.
     */
    private int status;
    private String statusName;
    private String tName;
    private String photoPath;
    /**
     * startTime, endTime and systemTime are separate strings, and surplusDay is stored as given
     * rather than derived from them here.
     */
    private String startTime;
    private String endTime;
    private int entityId;
    private int surplusDay;
    private String systemTime;
    private String days;
    /**
     * The field name is capitalised, so its accessors are getRemark and setRemark. The setter can
     * assign it without "this." because its parameter differs from the field in case.
     */
    private String Remark;
    private String refundTime;
    private int userStatus;
    private String school;

    public String getBussiness() {
        return bussiness;
    }
    public String getCreateTime() {
        return createTime;
    }
    public String getDays() {
        return days;
    }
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
    public String getEventName() {
        return eventName;
    }
    public int getId() {
        return id;
    }
    public int getMid() {
        return mid;
    }
    public int getMonth() {
        return month;
    }
    public int getMsId() {
        return msId;
    }
    public int getNum() {
        return num;
    }
    public String getPayOrderId() {
        return payOrderId;
    }
    public int getPaymentId() {
        return paymentId;
    }
    public String getPhotoPath() {
        return photoPath;
    }
    public String getPrice() {
        return price;
    }
    public String getRefundTime() {
        return refundTime;
    }
    public String getRemark() {
        return Remark;
    }
    public String getSchool() {
        return school;
    }
    public String getStartTime() {
        return startTime;
    }
    public int getStatus() {
        return status;
    }
    public String getStatusName() {
        return statusName;
    }
    public int getSurplusDay() {
        return surplusDay;
    }
    public String getSystemTime() {
        return systemTime;
    }
    public int getUserStatus() {
        return userStatus;
    }
    public String gettName() {
        return tName;
    }

    public void setBussiness(String bussiness) {
        this.bussiness = bussiness;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setDays(String days) {
        this.days = days;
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
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setMid(int mid) {
        this.mid = mid;
    }
    public void setMonth(int month) {
        this.month = month;
    }
    public void setMsId(int msId) {
        this.msId = msId;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }
    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }
    public void setSchool(String school) {
        this.school = school;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
    public void setSurplusDay(int surplusDay) {
        this.surplusDay = surplusDay;
    }
    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }
    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
    public void setTName(String tName) {
        this.tName = tName;
    }
}
