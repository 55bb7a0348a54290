/*
 * Holds four int values and a remark string for one account record in a mutable serializable bean.
 * Each setter stores its argument unchanged and each getter returns it. Nothing checks ranges or
 * nulls, so an unset int reads 0 and an unset remark reads null.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class AccountSum implements Serializable {
    /**
     * Fixed at 1 so streams written by this class can still be read after compatible field
     * changes; changing the number makes reading older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private int accountId;
    private int accountSum;
    private int mid;
    private String remark;
    private int status;

    public int getAccountId() {
        return this.accountId;
    }

    public int getAccountSum() {
        return this.accountSum;
    }

    public int getMid() {
        return this.mid;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getStatus() {
        return this.status;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAccountSum(int accountSum) {
        this.accountSum = accountSum;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
