/*
 * Serializable value object for a user id, a type string and a work order id, all set through the
 * constructor. Setters let each field change afterwards.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class CutCourseBean implements Serializable {
    private long userId;
    private String type;
    private long workOrderId;

    /**
     * No value is checked: type may be null, and either id may be zero or negative.
     */
    public CutCourseBean(long userId, String type, long workOrderId) {
        this.userId = userId;
        this.type = type;
        this.workOrderId = workOrderId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    @Override
    public String toString() {
        // The output has the form CutCourseBean{userId=5, type='x', workOrderId=9}.
        return "CutCourseBean{" +
                "userId=" + userId +
                ", type='" + type + '\'' +
                ", workOrderId=" + workOrderId +
                '}';
    }
}
