/*
 * One time slot in a day's schedule: slot id, start and end times as strings, status codes, the
 * work order and its course. Only status has a setter, so callers can change a slot's state
 * locally while the rest stays as received.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 课表中一天里的一个时间段
 */
public class DailyScheduleTime implements Serializable {
    private int slotId;
    private String startTime;
    private String endTime;
    /**
     * status and courseScheduleStatus are two separate int codes; setting one leaves the other
     * unchanged.
     */
    private int status;
    private long workOrderId;
    private int courseScheduleStatus;
    private CourseInfo courseInfo;

    public int getSlotId() {
        return slotId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public int getCourseScheduleStatus() {
        return courseScheduleStatus;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }
}
