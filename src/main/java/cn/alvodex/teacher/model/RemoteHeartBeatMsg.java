/*
 * Serializable message holding a type, a work order id and the current user's id, tagged with the
 * role TEACHER.
 */
package cn.alvodex.teacher.model;

import cn.alvodex.teacher.CustomApplication;

import java.io.Serializable;

public class RemoteHeartBeatMsg implements Serializable {
    private String type;
    private String parameter;
    private long workOrderId;
    private String userId;
    private String role;

    /**
     * Both parameter and userId are filled from CustomApplication.getUserId, through two separate
     * calls, and converted to text.
     */
    public RemoteHeartBeatMsg(String type, long workOrderId) {
        this.type = type;
        this.parameter = String.valueOf(CustomApplication.getUserId());
        this.userId = String.valueOf(CustomApplication.getUserId());
        this.workOrderId = workOrderId;
        this.role = "TEACHER";
    }

    /**
     * role is not part of the printed form.
     */
    @Override
    public String toString() {
        return "RemoteHeartBeatMsg{" +
                "type='" + type + '\'' +
                ", parameter='" + parameter + '\'' +
                ", workOrderId=" + workOrderId +
                ", userId='" + userId + '\'' +
                '}';
    }
}
