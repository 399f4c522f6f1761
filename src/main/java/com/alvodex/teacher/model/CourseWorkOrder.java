/*
 * Links a student, a teacher and a course through a work order id. The three long ids default to
 * 0, and the three course strings come back as an empty string when unset.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class CourseWorkOrder implements Serializable {
    private long studentId;
    private String courseName;
    private String courseType;
    private String courseId;

    private long teacherId;
    private long workOrderId;

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public String getCourseName() {
        return courseName == null ? "" : courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseType() {
        return courseType == null ? "" : courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    /**
     * courseId is a String while the other ids are long, so it uses the null-to-empty fallback: an
     * unset course id reads as "", not null.
     */
    public String getCourseId() {
        return courseId == null ? "" : courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
