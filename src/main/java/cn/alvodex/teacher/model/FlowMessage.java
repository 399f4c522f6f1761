/*
 * Serializable class-flow message. Its fields are protected, so subclasses can set them directly,
 * and three constructors cover the empty case, type and command only, and type and command with
 * earlyEnd.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Class-flow message between teacher and student (type "flow" and a command).
 */
@Data
public class FlowMessage implements Serializable {
    protected String type;
    protected String command;
    protected long workOrderId;
    protected String userId;
    /**
     * Boxed Boolean: it stays null unless the three-argument constructor or the setter fills it.
     */
    protected Boolean earlyEnd;

    /**
     * No-argument constructor; the fields are then filled through the Lombok setters.
     */
    public FlowMessage() {
    }

    public FlowMessage(String type, String command) {
        this.type = type;
        this.command = command;
    }

    /**
     * @param earlyEnd true when the class is ended before its time is up
     */
    public FlowMessage(String type, String command, boolean earlyEnd) {
        this(type, command);
        this.earlyEnd = earlyEnd;
    }
}
