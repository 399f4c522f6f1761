/*
 * Holds per-course settings: name, type, how many exam items and word items to draw, a difficulty
 * adjustment, a plan string and a creation time. String getters turn a null field into an empty
 * string, while setters store whatever they receive.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 课程的配置：课程名称、类型以及每次抽几次考试，抽几个单词等
 *
 */
public class CourseConfig implements Serializable {

    /**
     * 课程名称
     */
    private String courseName;
    /**
     * 课程的类型
     */
    private String courseType; // 课程类型

    /**
     * 抽题的个数
     */
    private int examinationAmount = 1; // 考试
    /**
     * Both draw counts start at 1, not 0, so a fresh config reports 1 for each until a setter
     * changes it. The setters accept any int, including 0 or negatives.
     */
    private int phonicsAmount = 1;  // 单词

    private int difficultyAdjust;

    private String abroadPlan;

    private long createTime;

    public String getCourseName() {

        // For example, after setCourseName(null) the field is null but this returns "", so callers
        // can concatenate or compare the result without a null check.
        return courseName == null ? "" : courseName;
    }

    public void setCourseName(String courseName) {

        this.courseName = courseName;
    }

    public String getCourseType() {

        return courseType == null ? "" : courseType;
    }

    public void setCourseType(String courseType) {

        this.courseType = courseType;
    }

    public int getExaminationAmount() {

        return examinationAmount;
    }

    public void setExaminationAmount(int examinationAmount) {

        this.examinationAmount = examinationAmount;
    }

    public int getPhonicsAmount() {

        return phonicsAmount;
    }

    public void setPhonicsAmount(int phonicsAmount) {

        this.phonicsAmount = phonicsAmount;
    }

    public int getDifficultyAdjust() {

        return difficultyAdjust;
    }

    public void setDifficultyAdjust(int difficultyAdjust) {

        this.difficultyAdjust = difficultyAdjust;
    }

    public String getAbroadPlan() {

        return abroadPlan == null ? "" : abroadPlan;
    }

    public void setAbroadPlan(String abroadPlan) {

        this.abroadPlan = abroadPlan;
    }

    public long getCreateTime() {

        return createTime;
    }

    public void setCreateTime(long createTime) {

        this.createTime = createTime;
    }
}
