/*
 * Wraps only a course name, which is set once in the constructor and has no getter or setter.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 通知学生准备课程（课程名）
 */
public class RemotePrepareCourse implements Serializable {
    private String courseName;

    public RemotePrepareCourse(String courseName) {
        this.courseName = courseName;
    }
}
