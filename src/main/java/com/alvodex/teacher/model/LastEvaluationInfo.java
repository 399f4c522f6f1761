/*
 * Read-only wrapper whose data field holds the previous course evaluation.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 上一次的课程评价
 */
public class LastEvaluationInfo implements Serializable {
    private LastCourseEvaluationData data;

    public LastCourseEvaluationData getData() {
        return data;
    }
}
