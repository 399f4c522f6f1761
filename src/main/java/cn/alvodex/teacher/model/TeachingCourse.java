/*
 * Serializable live-class record holding the StudentDetail, the GroupRoomInfo, the start and end
 * times as strings, and whether a video evaluation is needed.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A live class (teaching/student/info): the student, the room and the times.
 */
@Data
public class TeachingCourse implements Serializable {
    private StudentDetail student_detail;
    private GroupRoomInfo group_room_info;
    private String start_time;
    private String end_time;
    private boolean needVideoEvaluation;
}
