/*
 * Write-only evaluation submission: callers fill course, student, teacher and work order ids,
 * difficulty adjustment, plan and device through setters, and no getter reads them back.
 * PostEvaluationInfo extends it with two counts.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 提交的课程评价
 */
public class EvaluationData implements Serializable {
    /**
     * courseId is a string, while studentId, teacherId and workOrderId are longs.
     */
    private String courseId;
    private long studentId;
    private String courseName;
    private String courseType;
    private long teacherId;
    private long workOrderId;
    /**
     * A primitive int, so an unset adjustment is 0 and can't be told apart from an explicit 0.
     */
    private int difficultyAdjust;
    private String abroadPlan;
    private String device;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setDifficultyAdjust(int difficultyAdjust) {
        this.difficultyAdjust = difficultyAdjust;
    }

    public void setAbroadPlan(String abroadPlan) {
        this.abroadPlan = abroadPlan;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
