/*
 * Holds one teacher record as a serializable JavaBean whose private fields each have a getter and
 * setter, so values go in through setters and come out through getters with no shared state or
 * required call order. Most accessors pass values through untouched. The three time-like string
 * getters instead check that the stored text parses as a long and return "0" when it does not, so
 * what a setter receives and what the getter returns can differ. Other unset strings read null and
 * unset ints read 0.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * renaming any field changes it, and copies serialized before the change will no longer
 * deserialize.
 */
public class FamousTeacher implements Serializable{
    private int id;
    private int umid;
	private int mtype;
	private int mid;
	private String tname;
	private String subject;
	private String subjectName;
    private String school;
	private String personal_others;

	private String bussiness;

	private String glory;

	/**
	 * Underscored field names carry into accessor names such as getFlower_num, so bean-style
	 * property names keep that spelling rather than camelCase.
	 */
	private int flower_num;
	private String flower_time;

	private int attention_num;
	private String attention_time;

	private String personal_success;
	
	
	private String personal_info;

	private String personal_experience;
	
	private int education;
	
	private String photoPath;



	private String settled_date;




	/**
	 * hasFlower, hasAttention and hasUpdate are plain ints; their setters accept any value and
	 * nothing here limits them to 0 or 1.
	 */
	private int hasFlower;

	private int hasAttention;
	
	private int hasUpdate;
	
	private String endPlayTime;

    public String getEndPlayTime() {
        return endPlayTime;
    }

    public void setEndPlayTime(String endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    public int getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(int hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public int getHasFlower() {
        return hasFlower;
    }

    public void setHasFlower(int hasFlower) {
        this.hasFlower = hasFlower;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(int hasAttention) {
        this.hasAttention = hasAttention;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getUmid() {
        return umid;
    }

    public void setUmid(int umid) {
        this.umid = umid;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getBussiness() {
        return bussiness;
    }

    public void setBussiness(String bussiness) {
        this.bussiness = bussiness;
    }

    public String getGlory() {
        return glory;
    }

    public void setGlory(String glory) {
        this.glory = glory;
    }

    public int getFlower_num() {
        return flower_num;
    }

    public void setFlower_num(int flower_num) {
        this.flower_num = flower_num;
    }

    /**
     * Returns flower_time only if Long.parseLong accepts it, else "0". For example,
     * "1500000000000", "-3" and "+5" come back unchanged, while null, "", "12.5", " 42" or a
     * 20-digit number all throw and yield "0". The field itself is never rewritten.
     */
    public String getFlower_time() {
    	String result="0";
    	try{
    		Long.parseLong(flower_time);
    		result=flower_time;
    	}catch(Exception e){
    		result="0";
    	}    	
        return result;
    }

    /**
     * Stores the raw string without any check; the numeric check happens only when the value is
     * read through getFlower_time.
     */
    public void setFlower_time(String flower_time) {
        this.flower_time = flower_time;
    }

    public int getAttention_num() {
        return attention_num;
    }

    public void setAttention_num(int attention_num) {
        this.attention_num = attention_num;
    }

    /**
     * Applies the same long-parse check to attention_time, so a stored "abc" reads back as "0"
     * while the field still holds "abc".
     */
    public String getAttention_time() {
    	String result="0";
    	try{
    		Long.parseLong(attention_time);
    		result=attention_time;
    	}catch(Exception e){
    		result="0";
    	}
        return result;
    }

    public void setAttention_time(String attention_time) {
        this.attention_time = attention_time;
    }

    public String getPersonal_info() {
        return personal_info;
    }

    public void setPersonal_info(String personal_info) {
        this.personal_info = personal_info;
    }

    public String getPersonal_experience() {
        return personal_experience;
    }

    public void setPersonal_experience(String personal_experience) {
        this.personal_experience = personal_experience;
    }

    public String getPersonal_success() {
        return personal_success;
    }

    public void setPersonal_success(String personal_success) {
        this.personal_success = personal_success;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    /**
     * Applies the same long-parse check to settled_date; the original text is returned rather than
     * a normalised number, so "007" comes back as "007".
     */
    public String getSettled_date() {
    	String result="0";
    	try{
    		Long.parseLong(settled_date);
    		result=settled_date;
    	}catch(Exception e){
    		result="0";
    	}
        return result;
    }

    public void setSettled_date(String settled_date) {
        this.settled_date = settled_date;
    }

    public String getPersonal_others() {
        return personal_others;
    }

    public void setPersonal_others(String personal_others) {
        this.personal_others = personal_others;
    }

}
