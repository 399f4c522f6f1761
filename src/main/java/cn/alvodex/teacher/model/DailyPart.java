/*
 * Serializable record of one daily time slot: its ID, its times in raw and local form, its
 * selection and status flags, and the course, work order and class linked to it. Lombok generates
 * the accessors.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class DailyPart implements Serializable {
    private int slotId;
    private String startTime;
    private String endTime;
    private boolean selected;
    private int status;
    private Long workOrderId;
    private boolean first1to1ClassFlag;// 是否为首次一对一课
    private int courseScheduleStatus;// 课程状态

//课程信息的封装
    private CourseInfo courseInfo;
    /**
     * Starts as true, so a new slot needs video evaluation until it is set otherwise.
     */
    private boolean needVideoEvaluation = true;//是否需要视频评价

    private String timeStamp;//时间戳
    private String localStartTime;//本地开始时间
    private String localEndTime;//本地结束时间
    private String day;//本地日期
    private String localStartTime12;//本地开始时间12小时

    private String courseType;//课程类型
    private String courseTypeV2;//课程类型V2
    private String classType;//班级类型
    private Long smallClassId;

    private boolean haveCourse;//是否拥有课程
}
