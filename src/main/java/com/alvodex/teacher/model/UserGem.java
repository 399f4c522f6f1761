/*
 * Write-only upload record that ties a gem count to a teacher, a student and a creation time.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 要上传的学生宝石数
 */
public class UserGem implements Serializable {
    /**
     * A float, so fractional counts can be stored.
     */
    private float number;
    private long teacherId;
    private long studentId;
    /**
     * A long timestamp whose unit is not fixed here.
     */
    private long createTime;

    public void setNumber(float number) {
        this.number = number;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
