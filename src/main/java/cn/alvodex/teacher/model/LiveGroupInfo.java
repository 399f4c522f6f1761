/*
 * Serializable group record whose accessors, equals, hashCode and toString come from Lombok's
 * @Data.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class LiveGroupInfo implements Serializable {

    private long workOrderId;
    private String groupName;
    private String groupId;
    private long chatRoomId;
}
