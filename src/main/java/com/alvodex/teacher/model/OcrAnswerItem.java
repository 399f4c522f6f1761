/*
 * Grading result for one question: the question number as a string and whether the answer was
 * correct.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 试卷中一道题的批改结果
 */
public class OcrAnswerItem implements Serializable {
    private String number;
    private boolean correct;

    public String getNumber() {
        return number;
    }

    public boolean isCorrect() {
        return correct;
    }
}
