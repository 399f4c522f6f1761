/*
 * Adds two write-only counts to EvaluationData; the inherited setters still apply, so callers fill
 * both the base fields and these counts.
 */
package com.alvodex.teacher.model;

/**
 * 提交的课程评价（旧版），比 EvaluationData 多了考试和自然拼读的题目数
 */
public class PostEvaluationInfo extends EvaluationData {
    private int examinationAmount;
    private int phonicsAmount;

    public void setExaminationAmount(int examinationAmount) {
        this.examinationAmount = examinationAmount;
    }

    public void setPhonicsAmount(int phonicsAmount) {
        this.phonicsAmount = phonicsAmount;
    }
}
