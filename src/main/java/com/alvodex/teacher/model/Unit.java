/*
 * Wrapper whose only content is a LastCourseEvaluationData object, which is null if absent.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 学生上一次的课程评价（evaluation/promote/last）
 */
public class Unit implements Serializable {
    private LastCourseEvaluationData data;

    public LastCourseEvaluationData getData() {
        return data;
    }
}
