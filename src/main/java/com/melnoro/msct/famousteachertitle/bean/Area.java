/*
 * Describes one area entry in a mutable serializable bean, holding codes, names, a pinYin string
 * and the tree fields parent, treePath and isLeaf. Setters store values as given and getters
 * return them, so the tree fields are only as consistent as the code that fills them. Nothing here
 * ties parent to treePath or checks isLeaf, and the dates are unparsed strings.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class Area implements Serializable {
    private static final long serialVersionUID = 1;
    private String areaCode;
    private String createrDate;
    private String fullName;
    private int id;
    /**
     * isLeaf is an int rather than a boolean, so any value can be stored; it reads 0 until it is
     * set.
     */
    private int isLeaf;
    private String modifyDate;
    private String name;
    /**
     * orders and searchIndex are ints with no range check, and any sorting by them is left to
     * callers.
     */
    private int orders;
    /**
     * parent holds an int id rather than an Area reference, so following the tree needs a lookup
     * elsewhere; an unset parent reads 0.
     */
    private int parent;
    private String pinYin;
    private int region;
    private int searchIndex;
    private String treePath;

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getCreaterDate() {
        return this.createrDate;
    }

    public String getFullName() {
        return this.fullName;
    }

    public int getId() {
        return this.id;
    }

    public int getIsLeaf() {
        return this.isLeaf;
    }

    public String getModifyDate() {
        return this.modifyDate;
    }

    public String getName() {
        return this.name;
    }

    public int getOrders() {
        return this.orders;
    }

    public int getParent() {
        return this.parent;
    }

    public String getPinYin() {
        return this.pinYin;
    }

    public int getRegion() {
        return this.region;
    }

    public int getSearchIndex() {
        return this.searchIndex;
    }

    public String getTreePath() {
        return this.treePath;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCreaterDate(String createrDate) {
        this.createrDate = createrDate;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setSearchIndex(int searchIndex) {
        this.searchIndex = searchIndex;
    }

    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }
}
