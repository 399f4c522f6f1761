/*
 * Carries a start-class command together with the room, teacher, time window and course it refers
 * to. It has setters only, so the sender fills it in, and its private fields are read only by
 * whatever serializes it. Every field starts as null except chatRoomId, which is 0 until set.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 通知学生开始上课的推送消息
 */
public class RemoteFlowPushMsg implements Serializable {
    private String type;
    private String command;
    private String device;
    private String appVersion;
    private String groupName;
    private String groupId;
    /**
     * A primitive long, unlike teacherId and slotId, so an unset room id reads as 0 rather than
     * null.
     */
    private long chatRoomId;
    /**
     * Boxed, so it stays null when the sender never sets it.
     */
    private Long teacherId;
    private String teacherName;
    private String figureUrl;
    /**
     * Plain strings: nothing here checks their format or that startTime comes before endTime.
     */
    private String startTime;
    private String endTime;
    private String courseType;
    private String courseId;
    /**
     * A Long here, while ScheduleModelListBean holds its slot id as an int.
     */
    private Long slotId;

    public void setType(String type) {
        this.type = type;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setSlotId(Long slotId) {
        this.slotId = slotId;
    }
}
