/*
 * Serializable data for a course evaluation. It holds the course name and teaching mode, two
 * question counts, a difficulty adjustment, a study-abroad plan and a creation time.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 上课评估数据
 */
public class LastCourseEvaluationData implements Serializable {
    private String courseName;
    private String courseType;//教学模式
    /**
     * Both counts start at 1, not 0, so an object whose setters are never called reports one
     * question each.
     */
    private int examinationAmount = 1;//考试（前）题目数量
    private int phonicsAmount = 1;//auphonics题目数量
    /**
     * No range is enforced; any int is kept as given.
     */
    private int difficultyAdjust;//难度调整
    private String abroadPlan;//出国规划
    private long createTime;//创建时间


    /**
     * The string getters turn a null field into "", so callers never get null from them. The
     * setters still store null.
     */
    public String getCourseName() {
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
