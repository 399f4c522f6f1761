/*
 * One schedule entry pairing an int group id and a group name with a homework date kept as a
 * string and a Course from the cn.alvodex package.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

import cn.alvodex.teacher.model.Course;

/**
 * 课后课表的某一项
 */
public class HomeworkSchedule implements Serializable {
    private int groupId;
    private String groupName;
    private String homeworkDate;
    private Course course;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getHomeworkDate() {
        return homeworkDate;
    }

    public void setHomeworkDate(String homeworkDate) {
        this.homeworkDate = homeworkDate;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    /**
     * The group name and date are wrapped in single quotes, so an unset value prints as 'null';
     * the course prints through its own toString.
     */
    @Override
    public String toString() {
        return "HomeworkSchedule{" +
                "groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", homeworkDate='" + homeworkDate + '\'' +
                ", course=" + course +
                '}';
    }
}
