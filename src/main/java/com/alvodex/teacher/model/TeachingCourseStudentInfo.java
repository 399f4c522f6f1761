/*
 * Read-only entry for one student in a lesson: an id, a real name and a picture URL.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 上课的学生
 */
public class TeachingCourseStudentInfo implements Serializable {
    /**
     * A String here, whereas StudentInfo and StudentRecord keep user ids as long.
     */
    private String user_id;
    private String real_name;
    private String figure_url;

    public String getUser_id() {
        return user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getFigure_url() {
        return figure_url;
    }
}
