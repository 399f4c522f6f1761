/*
 * Heartbeat message whose type and parameter come from the caller. At construction it is stamped
 * with the current user id and with the work order id stored under the user id followed by
 * wordOrderId. It has no setters, so nothing in this class changes its fields after the
 * constructor.
 */
package com.alvodex.teacher.model;

import cn.selvonia.commons.tools.PreferenceU;

import com.alvodex.teacher.TeacherApplication;

import java.io.Serializable;

public class RemoteHeartBeatMsg implements Serializable {

    public RemoteHeartBeatMsg(String type, String parameter) {
        this.type = type;
        this.parameter = parameter;
        userId = String.valueOf(TeacherApplication.userID());
        workOrderId = PreferenceU.getInstance(TeacherApplication.context()).getLong(TeacherApplication.userID() + "wordOrderId");
    }

    /**
     * Prints only type and parameter, not the user or work order ids.
     */
    @Override
    public String toString() {
        return "RemoteHeartBeatMsg{" +
                "type='" + type + '\'' +
                ", parameter='" + parameter + '\'' +
                '}';
    }

    private String type;
    private String parameter;
    private String userId;
    private long workOrderId;
}
