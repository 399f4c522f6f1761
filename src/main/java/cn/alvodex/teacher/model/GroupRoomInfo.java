/*
 * Serializable pairing of a string group id with a numeric chat room id.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Group (chat room) of a live class.
 */
@Data
public class GroupRoomInfo implements Serializable {
    private String group_id;
    private long chat_room_id;
}
