/*
 * Serializable pair of a teacher id and a work order id.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class GrabOneOrder implements Serializable {

    private long teacherId;
    private long workOrderId;

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * The accessor names and the toString key spell it workorderId, while the field is
     * workOrderId.
     */
    public long getWorkorderId() {
        return workOrderId;
    }

    public void setWorkorderId(long workorderId) {
        this.workOrderId = workorderId;
    }

    @Override
    public String toString() {
        // Produces JSON-shaped text such as {"teacherId":1, "workorderId":2}.
        return "{" +
                "\"teacherId\":" + teacherId +
                ", \"workorderId\":" + workOrderId +
                '}';
    }
}
