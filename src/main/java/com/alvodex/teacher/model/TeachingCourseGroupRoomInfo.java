/*
 * Read-only ids of a lesson's group and chat room; chat_room_id is a long, the same type
 * RemoteFlowPushMsg takes for chatRoomId.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 课堂的群组和聊天室
 */
public class TeachingCourseGroupRoomInfo implements Serializable {
    private String group_id;
    private String group_name;
    private long chat_room_id;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public long getChat_room_id() {
        return chat_room_id;
    }
}
