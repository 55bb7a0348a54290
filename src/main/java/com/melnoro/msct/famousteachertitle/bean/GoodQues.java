/*
 * Holds one question record as fields behind plain accessors with no logic, covering its answer,
 * options, paper details, media paths and counters. It implements Serializable and holds only int
 * and String fields. Sub-questions are carried only as the String goodSubQueslist, not as
 * GoodSubQues objects, and dPaperId can be read and written under two spellings. ismedia is
 * public, so it can be changed directly as well as through its setter.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * 好题
 */
public class GoodQues implements Serializable {

    /**
     * printTimes and downTimes start at 0 and are never incremented here; only callers change
     * them.
     */
    private int printTimes;
    private String answer;
    private int downTimes;
    private int quesId;
    private int umid;
    /**
     * htYear is stored as a String, not a number, so it accepts any text.
     */
    private String htYear;
    private String answerUser;
    private int paperId;
    private String paperName;

    /**
     * startNum and endNum are independent ints, and nothing keeps startNum at or below endNum.
     */
    private int startNum;
    private String answerDetail;
    private String subject;
    private int status;
    private String createTime;
    /**
     * isAnswer is an int flag; an unset record reads 0.
     */
    private int isAnswer;
    private int endNum;
    private String quesmediaPath;
    private String title;
    /**
     * dPaperId is separate from paperId above, and neither is derived from the other.
     */
    private int dPaperId;
    private int typeId;
    private int mid;
    private int specialId;
    private int id;
    /**
     * options is one String, and this class does not split it into choices.
     */
    private String options;
    /**
     * displayType, typeId and baseQuesTypeId are ints that the class does not interpret; each
     * reads 0 when unset.
     */
    private int displayType;
    private int createuser;
    private int baseQuesTypeId;
    /**
     * papermediaPath and quesmediaPath are separate Strings, and neither getter falls back to the
     * other when null.
     */
    private String papermediaPath;
    /**
     * goodSubQueslist is a single String, not a list, and nothing here turns it into GoodSubQues
     * instances.
     */
    private String goodSubQueslist;

    /**
     * Because ismedia is public, code can assign it directly without calling setIsmedia; both ways
     * write the same field.
     */
    public int ismedia;

    public String getGoodSubQueslist() {
        return goodSubQueslist;
    }

    public void setGoodSubQueslist(String goodSubQueslist) {
        this.goodSubQueslist = goodSubQueslist;
    }

    public int getIsmedia() {
        return ismedia;
    }

    public void setIsmedia(int ismedia) {
        this.ismedia = ismedia;
    }

    public String getPapermediaPath() {
        return papermediaPath;
    }

    public void setPapermediaPath(String papermediaPath) {
        this.papermediaPath = papermediaPath;
    }

    public void setPrintTimes(int printTimes) {
        this.printTimes = printTimes;
    }

    public int getBaseQuesTypeId() {
        return baseQuesTypeId;
    }

    public void setBaseQuesTypeId(int baseQuesTypeId) {
        this.baseQuesTypeId = baseQuesTypeId;
    }

    /**
     * getdPaperId/setdPaperId and getDPaperId/setDPaperId all touch the same dPaperId field, so a
     * value written through either spelling is read back through both.
     */
    public int getdPaperId() {
        return dPaperId;
    }

    public void setdPaperId(int dPaperId) {
        this.dPaperId = dPaperId;
    }

    public int getCreateuser() {
        return createuser;
    }

    public void setCreateuser(int createuser) {
        this.createuser = createuser;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSpecialId() {
        return specialId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getMid() {
        return mid;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getDPaperId() {
        return dPaperId;
    }

    public void setDPaperId(int dPaperId) {
        this.dPaperId = dPaperId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuesmediaPath() {
        return quesmediaPath;
    }

    public void setQuesmediaPath(String quesmediaPath) {
        this.quesmediaPath = quesmediaPath;
    }

    public int getEndNum() {
        return endNum;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAnswerDetail() {
        return answerDetail;
    }

    public void setAnswerDetail(String answerDetail) {
        this.answerDetail = answerDetail;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getAnswerUser() {
        return answerUser;
    }

    public void setAnswerUser(String answerUser) {
        this.answerUser = answerUser;
    }

    public String getHtYear() {
        return htYear;
    }

    public void setHtYear(String htYear) {
        this.htYear = htYear;
    }

    public int getUmid() {
        return umid;
    }

    public void setUmid(int umid) {
        this.umid = umid;
    }

    public int getQuesId() {
        return quesId;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public int getDownTimes() {
        return downTimes;
    }

    public void setDownTimes(int downTimes) {
        this.downTimes = downTimes;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * getPrintTimes pairs with setPrintTimes declared near the top and returns printTimes
     * unchanged.
     */
    public int getPrintTimes() {
        return printTimes;
    }

}
