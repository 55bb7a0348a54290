/*
 * Records one purchase in a mutable serializable bean, with payment, timing and naming fields.
 * Each setter stores its argument and each getter returns it without conversion. payTime and
 * endTime stay strings and payPrice stays a float.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class BuyClassEntity implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * endTime and payTime are never compared here, so nothing in the bean ensures that one comes
     * after the other.
     */
    private String endTime;
    private int entityId;
    private int mid;
    /**
     * payPrice is a float, which holds about seven significant decimal digits; it reads 0.0 when
     * it has never been set.
     */
    private float payPrice;
    private String payTime;
    private int paymentId;
    private int status;
    private String tName;
    private int vedioId;
    private String wkName;

    public String getEndTime() {
        return this.endTime;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getMid() {
        return this.mid;
    }

    public float getPayPrice() {
        return this.payPrice;
    }

    public String getPayTime() {
        return this.payTime;
    }

    public int getPaymentId() {
        return this.paymentId;
    }

    public int getStatus() {
        return this.status;
    }

    public int getVedioId() {
        return this.vedioId;
    }

    public String getWkName() {
        return this.wkName;
    }

    /**
     * This getter is named gettName rather than getTName, keeping the field's lower-case t, and
     * settName pairs with it. Callers and any reflection-based lookup must use this exact
     * spelling.
     */
    public String gettName() {
        return this.tName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setMid(int mid) {
        this.mid = mid;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVedioId(int vedioId) {
        this.vedioId = vedioId;
    }

    public void setWkName(String wkName) {
        this.wkName = wkName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }
}
