/*
 * Read-only profile of one student in a class; with no setters, its fields are filled only by
 * deserialization or reflection.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 班级中的一个学生
 */
public class StudentInfo implements Serializable {
    /**
     * A primitive long, so an id missing from the data reads as 0.
     */
    private long id;
    private String username;
    private String nickname;
    private String realname;
    private String figure_url;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getFigure_url() {
        return figure_url;
    }
}
