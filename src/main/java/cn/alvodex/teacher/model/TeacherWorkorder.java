/*
 * Pairs a teacher id with a work order id. toString renders them as a JSON-style object, so
 * teacherId 7 and workOrderId 42 give {"teacherId":7, "workorderId":42}.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

public class TeacherWorkorder implements Serializable {
    private long teacherId;
    private long workOrderId;

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * The accessor spelling gives the bean property workorderId, which matches the toString key
     * rather than the field name.
     */
    public long getWorkorderId() {
        return workOrderId;
    }

    public void setWorkorderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    @Override
    public String toString() {
        return "{" +
                "\"teacherId\":" + teacherId +
                ", \"workorderId\":" + workOrderId +
                '}';
    }
}
