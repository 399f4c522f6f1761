/*
 * Same shape as StudentRecord without the standard: a user id, a write-only user name and a score.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 学生的学习报告成绩
 */
public class StudentReport implements Serializable {
    private long user_id;
    private String user_name;
    /**
     * Defaults to 0 when unset, which can't be told apart from a real score of 0.
     */
    private int score;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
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
}
