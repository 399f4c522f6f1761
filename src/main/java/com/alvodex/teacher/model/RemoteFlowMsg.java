/*
 * Class-flow message with type, command, user id, work order id and an optional early-end flag;
 * the fields are protected, so subclasses can use them directly.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 上课流程消息（type 为 "flow"，command 为具体指令）
 */
public class RemoteFlowMsg implements Serializable {
    protected String type;
    protected String command;
    protected String userId;
    protected long workOrderId;
    /**
     * A boxed Boolean that stays null unless the three-argument constructor sets it, so null means
     * no flag was given rather than false.
     */
    protected Boolean earlyEnd;

    public void setType(String type) {
        this.type = type;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public RemoteFlowMsg() {
    }

    public RemoteFlowMsg(String type, String command) {
        this.type = type;
        this.command = command;
    }

    /**
     * @param earlyEnd 是否在课程时间结束前就结束课程
     */
    public RemoteFlowMsg(String type, String command, boolean earlyEnd) {
        this(type, command);
        // The boolean argument is autoboxed into the Boolean field.
        this.earlyEnd = earlyEnd;
    }
}
