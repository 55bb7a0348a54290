/*
 * Serializable bean with two int ids, an int isDefault code and a name string, each behind a plain
 * getter and setter. isDefault is an int rather than a boolean, so nothing limits it to 0 or 1.
 * Unset fields read as 0 or null.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class SchoolBook implements Serializable {

    private int id;
    private int isDefault;
    private int schoolbook_id;
    private String schoolbook_name;

    public int getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getSchoolbook_id() {
        return schoolbook_id;
    }

    public String getSchoolbook_name() {
        return schoolbook_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setSchoolbook_id(int schoolbook_id) {
        this.schoolbook_id = schoolbook_id;
    }

    public void setSchoolbook_name(String schoolbook_name) {
        this.schoolbook_name = schoolbook_name;
    }
}
