/*
 * Homework settings for one class, filled through setters; only groupId can be read back.
 * Textbook, starting unit, rate, type and dates are all strings, so their formatting is left to
 * whoever builds the object.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 一个班级的作业配置
 */
public class HomeworkConfig implements Serializable {
    private long groupId;
    private String grade;
    private String publication;
    private String startUnit;
    private String rate;
    private String type;
    /**
     * Dates are strings here, unlike DateRange which holds Date objects; nothing checks that the
     * start comes before the end.
     */
    private String startDate;
    private String endDate;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPublication(String publication) {
        this.publication = publication;
    }

    public void setStartUnit(String startUnit) {
        this.startUnit = startUnit;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
