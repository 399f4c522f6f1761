/*
 * Wrapper whose only content is a CourseWorkOrder under data, read or replaced through its
 * accessors.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 课程评价所需的课程信息（service/teacher/course_info）
 */
public class Course implements Serializable {
    private CourseWorkOrder data;

    public CourseWorkOrder getData() {
        return data;
    }

    public void setData(CourseWorkOrder data) {
        this.data = data;
    }
}
