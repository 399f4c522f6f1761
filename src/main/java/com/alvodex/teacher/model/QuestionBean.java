/*
 * Read-only question with separate lists of right and wrong answer strings; either list is null,
 * not empty, when absent.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * 视频/音频课的问题及其正确、错误答案
 */
public class QuestionBean implements Serializable {
    private String question;
    private List<String> right;
    private List<String> wrong;

    public String getQuestion() {
        return question;
    }

    public List<String> getRight() {
        return right;
    }

    public List<String> getWrong() {
        return wrong;
    }
}
