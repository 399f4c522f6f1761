/*
 * Mutable pair of question id and chosen answer, both plain strings stored as given; an unset
 * field reads as null.
 */
package com.alvodex.teacher.event;

/**
 * 完形填空中某题选中的答案
 */
public class TestAnswerOtto {
    private String questionId;
    private String answer;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
