/*
 * Serializable bean pairing an int id and user link with fmids, a single String rather than a
 * list. Any way of packing several values into it is left to the code that builds and reads it.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class SaveFmids implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This static accessor returns the fixed constant 1 and needs no instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
     * 主键
     */
    private int id;

    /**
     * 教师（loyaltytoTeachers表主键）
     */
    private String fmids;

    /**
     * 关联用户
     */
    private int umid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFmids() {
        return fmids;
    }

    public void setFmids(String fmids) {
        this.fmids = fmids;
    }

    public int getUmid() {
        return umid;
    }

    public void setUmid(int umid) {
        this.umid = umid;
    }
}
