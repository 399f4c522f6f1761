/*
 * Serializable live-class template action. Two constructors fill the routing fields (type,
 * subType, command, controlId, index), and the second also adds a free-form parameter. The device,
 * version, screen, page and candidate fields are left for the setters.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A template action sent between teacher and student during a live class (tap, select ...).
 */
@Data
public class StudentCommandEvent implements Serializable {
    private String type;
    private String subType;
    private String command;
    private String controlId;
    private int index;
    /**
     * Declared as Object, so a reader must know what kind of value was stored here before casting
     * it.
     */
    private Object parameter;
    private int pageIndex;
    private String candidateIndex;
    private String attachmentType;
    private String userId;
    private String device;
    private String appVersion;
    private int screenWidth;
    private int screenHeight;
    /**
     * Public primitive boolean, false until set; Lombok generates isFromStudent() and
     * setFromStudent(boolean) for it.
     */
    public boolean isFromStudent;

    public StudentCommandEvent() {
    }

    public StudentCommandEvent(String type, String subType, String command, String controlId, int index) {
        this.type = type;
        this.subType = subType;
        this.command = command;
        this.controlId = controlId;
        this.index = index;
    }

    /**
     * Delegates to the five-argument constructor, then adds the parameter.
     */
    public StudentCommandEvent(String type, String subType, String command, String controlId, int index, Object parameter) {
        this(type, subType, command, controlId, index);
        this.parameter = parameter;
    }
}
