/*
 * Holds one order record, covering prices, payment, trade number, times and ad data, as private
 * fields with plain setters and getters and no logic. It does not implement Serializable. Its
 * fields match HaotibiOrder's, except that it adds originType and buyType and keeps accountPrice
 * as a float.
 */
package com.melnoro.msct.famousteachertitle.bean;

public class FlowersOrder {

    private int status;
    private int originType;
    private String adCode;
    private int paymentId;
    private String payTime;
    private String mName;
    private String description;
    /**
     * Prices are floats that nothing here rounds or checks, and realPrice, accountPrice and
     * payPrice are not computed from one another.
     */
    private float realPrice;
    private float accountPrice;
    /**
     * tradeNo and adCode are Strings with no format check and are null until set.
     */
    private String tradeNo;
    /**
     * The class does not interpret the values of buyType and originType, and both read 0 when
     * unset.
     */
    private int buyType;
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
     * Setters are grouped ahead of getters. Each assigns its argument with no validation, so zero
     * or negative prices are kept as given.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * setmName and getmName keep a lower-case m after set/get, matching the mName field spelling.
     */
    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRealPrice(float realPrice) {
        this.realPrice = realPrice;
    }

    public void setAccountPrice(float accountPrice) {
        this.accountPrice = accountPrice;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setPayPrice(float payPrice) {
        this.payPrice = payPrice;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public int getOriginType() {
        return originType;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getmName() {
        return mName;
    }

    public String getDescription() {
        return description;
    }

    public float getRealPrice() {
        return realPrice;
    }

    public float getAccountPrice() {
        return accountPrice;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getBuyType() {
        return buyType;
    }

    public float getPayPrice() {
        return payPrice;
    }

    public int getMid() {
        return mid;
    }

    public int getRuleId() {
        return ruleId;
    }

    public int getAdId() {
        return adId;
    }

    public String getCreateTime() {
        return createTime;
    }
}
