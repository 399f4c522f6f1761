/*
 * Describes one course a teacher gives: the student detail and group room info objects, start and
 * end time strings, a started flag and a student phone flag. Only the two nested objects carry
 * @Expose and SerializedName; the other four fields have neither.
 */
package com.alvodex.teacher.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeachingCourse implements Serializable {
    @Expose
    @SerializedName("student_detail")
    private TeachingCourseStudentDetail student_detail;
    @Expose
    @SerializedName("group_room_info")
    private TeachingCourseGroupRoomInfo group_room_info;
    private String end_time;
    private String start_time;
    private boolean is_start;
    private boolean stu_tel;//学生电话

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public boolean is_start() {
        return is_start;
    }

    public void setIs_start(boolean is_start) {
        this.is_start = is_start;
    }

    public boolean isStu_tel() {
        return stu_tel;
    }

    public void setStu_tel(boolean stu_tel) {
        this.stu_tel = stu_tel;
    }

    public TeachingCourseStudentDetail getStudent_detail() {
        return student_detail;
    }

    public void setStudent_detail(TeachingCourseStudentDetail student_detail) {
        this.student_detail = student_detail;
    }

    public TeachingCourseGroupRoomInfo getGroup_room_info() {
        return group_room_info;
    }

    public void setGroup_room_info(TeachingCourseGroupRoomInfo group_room_info) {
        this.group_room_info = group_room_info;
    }

    /**
     * Prints the nested objects and the two times, but leaves out is_start and stu_tel.
     */
    @Override
    public String toString() {
        return "TeachingCourse{" +
                ", student_detail=" + student_detail +
                ", group_room_info=" + group_room_info +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                '}';
    }
}
