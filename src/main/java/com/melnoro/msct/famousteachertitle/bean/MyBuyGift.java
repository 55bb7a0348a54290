/*
 * Plain mutable bean holding ids, timestamps kept as raw strings, two float prices and several int
 * counters and codes, reached only through matching getters and setters. No method validates or
 * converts anything, so a getter returns exactly what was last set, or the Java default (0, 0.0f,
 * null) if nothing was set. It is Serializable with no declared serialVersionUID, so the JVM
 * derives one from the class shape. Adding, removing or retyping a field therefore changes that
 * id, and copies serialized earlier then fail to load.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class MyBuyGift implements Serializable {

    private int mid;
    private String creat_time;
    /**
     * payPrice and realPrice are floats while accountPrice is an int, so mixing them in arithmetic
     * promotes to float. A float keeps only about seven significant digits; for example, 0.1f is
     * stored as 0.100000001.
     */
    private float payPrice;
    private String payTime;
    private float realPrice;
    private int paymentId;
    private int flowerNum;
    private int accountPrice;
    private int buyType;
    private int originType;

    public int getAccountPrice() {
        return accountPrice;
    }

    public int getBuyType() {
        return buyType;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public int getFlowerNum() {
        return flowerNum;
    }

    public int getMid() {
        return mid;
    }

    public int getOriginType() {
        return originType;
    }

    public float getPayPrice() {
        return payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public float getRealPrice() {
        return realPrice;
    }

    public void setAccountPrice(int accountPrice) {
        this.accountPrice = accountPrice;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public void setFlowerNum(int flowerNum) {
        this.flowerNum = flowerNum;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public void setPayPrice(float payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public void setRealPrice(float realPrice) {
        this.realPrice = realPrice;
    }
}
