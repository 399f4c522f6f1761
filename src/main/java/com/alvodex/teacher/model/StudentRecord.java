/*
 * A student's recording score together with a standard value; the user name can be set but is
 * never read back here.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 学生的录音成绩
 */
public class StudentRecord implements Serializable {
    private long user_id;
    private String user_name;
    /**
     * Both score and standard are plain ints with no range check, and any comparison between them
     * is left to the caller.
     */
    private int score;
    private int standard;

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

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }
}
