/*
 * Serializable bean that bundles a user ID, a type string and a work order ID. The constructor
 * sets all three at once, the setters change them one at a time, and toString prints all three on
 * one line.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

public class CutCourseBean implements Serializable {
    private long userId;//用户ID
    private String type;//类型
    private long workOrderId;//工单ID

    public CutCourseBean(long userId,String type,long workOrderId){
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
        // Only type is wrapped in single quotes, so a null type prints as 'null' while the two IDs
        // print as bare numbers.
        return "CutCourseBean{" +
                "userId=" + userId +
                ", type='" + type + '\'' +
                ", workOrderId=" + workOrderId +
                '}';
    }
}
