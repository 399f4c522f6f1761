/*
 * Read-only record of one wrong answer: the question, its type named in both English and Chinese,
 * the correct answer and the student's own answer, so both answers can be shown side by side.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 试卷中做错的一道题
 */
public class WrongAnswerItem implements Serializable {
    private String question;
    private String typeEn;
    private String typeCh;
    private String rightAnswer;
    private String myAnswer;

    public String getQuestion() {
        return question;
    }

    public String getTypeEn() {
        return typeEn;
    }

    public String getTypeCh() {
        return typeCh;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public String getMyAnswer() {
        return myAnswer;
    }
}
