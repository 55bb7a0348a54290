/*
 * Serializable pair of an int page number and an answer string with plain accessors. The fixed
 * serialVersionUID of 1 keeps copies serialized earlier loadable after fields change.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class SubAnswerVO implements Serializable{
    private static final long serialVersionUID = 1L;

    private int pageNum;
    private String subAnswer;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }



    public String getSubAnswer() {
        return subAnswer;
    }

    public void setSubAnswer(String subAnswer) {
        this.subAnswer = subAnswer;
    }
}
