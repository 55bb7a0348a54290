/*
 * Pairs a quesId and an int isAnswer flag with a vedioPath string, each set and read as given with
 * no checks; it does not implement Serializable.
 */
package com.melnoro.msct.famousteachertitle.bean;

public class GoodQuesMedia {

    private int quesId;
    private int isAnswer;
    private String vedioPath;

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }

    public int getQuesId() {
        return quesId;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public String getVedioPath() {
        return vedioPath;
    }
}
