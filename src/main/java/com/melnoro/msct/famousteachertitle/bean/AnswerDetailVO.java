/*
 * Groups an answer string, quesId and baseQuesTypeId with two lists, one of AnswerDetail records
 * and one of SubAnswerVO entries, in a single serializable bean. The list setters keep the
 * caller's list object and the getters hand back that same object, so a change made through either
 * side shows in both.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;
import java.util.List;

public class AnswerDetailVO implements Serializable {
    private static final long serialVersionUID = 1;
    private String answer;
    /**
     * This list stays null until it is set. Serializing the bean writes the list's elements too,
     * and AnswerDetail implements Serializable.
     */
    private List<AnswerDetail> answerDetailList;
    private int baseQuesTypeId;
    private int quesId;
    private List<SubAnswerVO> subAnswerList;

    public String getAnswer() {
        return this.answer;
    }

    public List<AnswerDetail> getAnswerDetailList() {
        return this.answerDetailList;
    }

    public int getBaseQuesTypeId() {
        return this.baseQuesTypeId;
    }

    public int getQuesId() {
        return this.quesId;
    }

    public List<SubAnswerVO> getSubAnswerList() {
        return this.subAnswerList;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerDetailList(List<AnswerDetail> answerDetailList) {
        this.answerDetailList = answerDetailList;
    }

    public void setBaseQuesTypeId(int baseQuesTypeId) {
        this.baseQuesTypeId = baseQuesTypeId;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public void setSubAnswerList(List<SubAnswerVO> subAnswerList) {
        this.subAnswerList = subAnswerList;
    }
}
