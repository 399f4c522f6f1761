/*
 * Holds a work order id with a start time and a flag string, and renders the three as JSON-shaped
 * text; none of the fields carries @Expose.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 工单id
 */
public class WorkOrderId implements Serializable{
    /**
     * 工单id
     */
    private long workorderId;
    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 师生上课的标识
     */
    private String flag;

    public long getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(long workorderId) {
        this.workorderId = workorderId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // Writes the id as a bare number and the other two in quotes, so a fresh object gives
        // {"workorderId":0, "startTime":"null", "flag":"null"}.
        return "{\"workorderId\":" + workorderId + ", " +
                "\"startTime\":\"" + startTime + "\", " +
                "\"flag\":\"" + flag + "\"}";
    }
}
