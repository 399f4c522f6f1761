package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 学生本节课的课堂表现（宝石数）
 */
public class PersonalPerformance implements Serializable {
    private long studentId;
    private String studentName;
    private String avatorUrl;
    private float number;
    private long teacherId;
    private long createTime;

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setAvatorUrl(String avatorUrl) {
        this.avatorUrl = avatorUrl;
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
