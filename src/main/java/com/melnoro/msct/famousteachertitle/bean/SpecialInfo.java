/*
 * Serializable bean with a subject, a name, a special id and a teacher id, exposed through plain
 * getters and setters. The name field and its accessors are spelled sepcialName, so anything
 * mapping by name must use that exact key. Unset ints read as 0.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class SpecialInfo implements Serializable {

    private String subject;
    private String sepcialName;
    private int specialId;
    private int teacherId;

    public String getSepcialName() {
        return sepcialName;
    }

    public int getSpecialId() {
        return specialId;
    }

    public String getSubject() {
        return subject;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setSepcialName(String sepcialName) {
        this.sepcialName = sepcialName;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }
}
