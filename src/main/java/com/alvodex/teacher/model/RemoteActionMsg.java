/*
 * Message describing one template action during class, built either with the no-argument
 * constructor and setters or with the shorthand constructors. The five-argument constructor fills
 * type, subType, command, controlId and index; the six-argument one chains to it and adds
 * parameter. User, device, app version and screen size are always set separately. Several fields,
 * such as subType and controlId, have setters but no getters here.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 上课时师生之间的模板操作消息（点击、选择、翻页等）
 */
public class RemoteActionMsg implements Serializable {
    private String type;
    private String subType;
    private String command;
    private String controlId;
    private int index;
    /**
     * An Object, so any payload fits; getParameter hands it back as Object and readers must cast
     * it themselves.
     */
    private Object parameter;
    private int pageIndex;
    /**
     * A string, unlike the int index and pageIndex.
     */
    private String candidateIndex;
    private String attachmentType;
    private String userId;
    private String device;
    private String appVersion;
    private int screenWidth;
    private int screenHeight;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Object getParameter() {
        return parameter;
    }

    public void setParameter(Object parameter) {
        this.parameter = parameter;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getCandidateIndex() {
        return candidateIndex;
    }

    public void setCandidateIndex(String candidateIndex) {
        this.candidateIndex = candidateIndex;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * Leaves every field null or 0; callers set what they need afterwards.
     */
    public RemoteActionMsg() {
    }

    public RemoteActionMsg(String type, String subType, String command, String controlId, int index) {
        this.type = type;
        this.subType = subType;
        this.command = command;
        this.controlId = controlId;
        this.index = index;
    }

    public RemoteActionMsg(String type, String subType, String command, String controlId, int index, Object parameter) {
        // Delegating keeps the first five fields assigned in one place, so the two constructors
        // cannot drift apart.
        this(type, subType, command, controlId, index);
        this.parameter = parameter;
    }
}
