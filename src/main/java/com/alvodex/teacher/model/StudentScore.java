/*
 * Holds two id/name pairs for one student. The user_id and user_name pair, along with score and
 * standard, can be read and written. The userId, realName and score_Paper fields are read-only.
 * Paper totals are built by calling addScore once per paper on a single instance.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 学生的成绩；试卷成绩按真实姓名汇总
 */
public class StudentScore implements Serializable {
    private long user_id;
    private String user_name;
    private int score;
    private int standard;
    /**
     * A second id beside user_id; these are separate fields, and nothing keeps them equal.
     */
    private long userId;
    private String realName;
    private int score_Paper;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public long getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public int getScore_Paper() {
        return score_Paper;
    }

    /**
     * 累加一份试卷的成绩
     */
    public void addScore(int score) {
        // Adds into score, the same field that setScore overwrites, so a later setScore replaces
        // the total. For example, starting from 0, addScore(80) and then addScore(15) leaves 95.
        this.score += score;
    }
}
