/*
 * Holds one sub-question's title, options, answer, answer detail, ids and number through plain
 * getters and setters with no logic. It implements Serializable and holds only int and String
 * fields.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class GoodSubQues implements Serializable {

    private int displayType;
    /**
     * subOptions is one String, and this class does not split it.
     */
    private String subOptions;
    private String subTitle;
    private String subAnswer;
    /**
     * id, subQuesId and quesId are three separate ints. Nothing here links quesId to a GoodQues
     * instance or checks that the three differ.
     */
    private int id;
    private int subType;
    private String subAnswerDetail;
    private int subQuesId;
    private int quesId;
    /**
     * subQuesNum is stored as given with no ordering or range enforced, and an unset value reads
     * 0.
     */
    private int subQuesNum;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getSubOptions() {
        return subOptions;
    }

    public void setSubOptions(String subOptions) {
        this.subOptions = subOptions;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubAnswer() {
        return subAnswer;
    }

    public void setSubAnswer(String subAnswer) {
        this.subAnswer = subAnswer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getSubAnswerDetail() {
        return subAnswerDetail;
    }

    public void setSubAnswerDetail(String subAnswerDetail) {
        this.subAnswerDetail = subAnswerDetail;
    }

    public int getSubQuesId() {
        return subQuesId;
    }

    public void setSubQuesId(int subQuesId) {
        this.subQuesId = subQuesId;
    }

    public int getQuesId() {
        return quesId;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public int getSubQuesNum() {
        return subQuesNum;
    }

    public void setSubQuesNum(int subQuesNum) {
        this.subQuesNum = subQuesNum;
    }
}
