/*
 * Serializable live-session record with accessors generated by Lombok's @Data. Because it nests a
 * LiveGroupInfo, the generated equals, hashCode and toString also cover that group's fields.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class LiveModel implements Serializable {


    private int isonline;
    private int changeOnlineType;
    private String day;
    private String type;
    private String desc;
    private int count;
    private long studentId;
    private long user_id;
    private int slotId;
    private int cardId;
    private int status;
    private long teacherId;
    private String classDate;
    private int slot;
    private long workOrderId;
    private LiveGroupInfo groupInfo;
}
