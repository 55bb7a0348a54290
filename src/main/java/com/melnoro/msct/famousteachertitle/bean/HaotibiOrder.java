/*
 * Holds one order record, with prices, payment details, trade number, times and ad data, as
 * private fields behind plain getters and setters with no logic. It has the same fields as
 * FlowersOrder minus originType and buyType, and unlike FlowersOrder it keeps accountPrice as an
 * int. It does not implement Serializable.
 */
package com.melnoro.msct.famousteachertitle.bean;

public class HaotibiOrder {
    private int status;
    private String adCode;
    private int paymentId;
    private String payTime;
    private String mName;
    private String description;
    /**
     * realPrice and payPrice are floats while accountPrice is an int, so an account amount with a
     * fraction cannot be stored here. Passing a float to setAccountPrice needs an explicit cast
     * that drops the fraction; for example, (int) 9.9f gives 9.
     */
    private float realPrice;
    private int accountPrice;
    /**
     * tradeNo is a String with no format check.
     */
    private String tradeNo;
    private float payPrice;
    private int mid;
    private int ruleId;
    private int adId;
    private String createTime;

    private String paymentName;//支付方式

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    /**
     * Each setter assigns its argument with no check, so zero, negative or null values are kept as
     * given.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * getmName and setmName keep the lower-case m of the field name.
     */
    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(float realPrice) {
        this.realPrice = realPrice;
    }

    public int getAccountPrice() {
        return accountPrice;
    }

    public void setAccountPrice(int accountPrice) {
        this.accountPrice = accountPrice;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public float getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(float payPrice) {
        this.payPrice = payPrice;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
