/*
 * Wrapper holding one CourseEvalutionData under data, with accessors to read or replace it.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 课程评价所需的课程信息
 */
public class EvaluationInfo implements Serializable {
    private CourseEvalutionData data;

    public CourseEvalutionData getData() {
        return data;
    }

    public void setData(CourseEvalutionData data) {
        this.data = data;
    }
}
