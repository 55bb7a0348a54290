/*
 * Bean holding a subject, a special id, a name and a teacher id with plain accessors, the same
 * four fields as SpecialInfo. Unlike SpecialInfo it does not implement Serializable, so
 * ObjectOutputStream cannot write it.
 */
package com.melnoro.msct.famousteachertitle.bean;

public class Phonespecial {

    private String subject;
    private int specialId;
    private String sepcialName;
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
