/*
 * Read-only course details for an evaluation: course id, name and type as strings and the student
 * id as a long. EvaluationInfo wraps one under data.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 课程评价中的课程信息
 */
public class CourseEvalutionData implements Serializable {
    private String courseId;
    private long studentId;
    private String courseName;
    private String courseType;

    public String getCourseId() {
        return courseId;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseType() {
        return courseType;
    }
}
