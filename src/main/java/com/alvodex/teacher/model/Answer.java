/*
 * One answer option of a question, mutable through paired accessors; result is kept as a string,
 * so callers compare text rather than numbers.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 题目的一个选项：答案内容和结果（"1" 正确，"0" 错误）
 */
public class Answer implements Serializable {
    private String answer;
    private String result;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
