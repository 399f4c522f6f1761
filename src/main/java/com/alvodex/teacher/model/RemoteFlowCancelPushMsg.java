/*
 * Cancel message holding just type and command, fixed once in the constructor and exposed by no
 * getter.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 通知学生取消上课的消息
 */
public class RemoteFlowCancelPushMsg implements Serializable {
    private String type;
    private String command;

    public RemoteFlowCancelPushMsg(String type, String command) {
        this.type = type;
        this.command = command;
    }
}
