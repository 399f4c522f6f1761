/*
 * Gems given to one student in class: who received them, how many, which teacher gave them and
 * when. Every field is settable, but teacherId has no getter, so it is written and never read back
 * through this class. PersonalPerformance reuses it unchanged.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 课堂上给学生的宝石（评星）
 */
public class GemInfo implements Serializable {
    private long studentId;
    private String studentName;
    private String avatorUrl;
    /**
     * A float, so fractional counts such as 0.5 are kept.
     */
    private float number;
    private long teacherId;
    private long createTime;

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getAvatorUrl() {
        return avatorUrl;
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
