package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ClassInfo implements Serializable {

    /**
     * id : 2
     * groupName : string
     * groupId : string
     * chatRoomId : 0
     * courseId : string
     * courseType : string
     * courseTypeV2 : string
     * courseName : string
     * difficultyLevel : string
     * cover : string
     * classDate : string
     * slotId : 0
     * roleId : 0
     * teacherId : 0
     * teacherName : string
     * teacherPhoto : string
     * groupLeader : 0
     * groupLeaderCard : 0
     * createTime : string
     * startTime : string
     * endTime : string
     * actualStartTime : string
     * actualEndTime : string
     * status : 0
     * updateTime : string
     * classType : string
     */

    private long id;
    private String groupName;
    private String groupId;
    private long chatRoomId;
    private String courseId;
    private String courseType;
    private String courseTypeV2;
    private String courseName;
    private String difficultyLevel;
    private String cover;
    private String classDate;
    /**
     * Ids and status are primitive longs, so a missing value reads as 0 and never as null.
     */
    private long slotId;
    private long roleId;
    private long teacherId;
    private String teacherName;
    private String teacherPhoto;
    private long groupLeader;
    private long groupLeaderCard;
    private String createTime;
    /**
     * All times and dates are kept as raw strings; nothing here parses them or checks their
     * format.
     */
    private String startTime;
    private String endTime;
    private String actualStartTime;
    private String actualEndTime;
    private long status;
    private String updateTime;
    private String classType;
}
