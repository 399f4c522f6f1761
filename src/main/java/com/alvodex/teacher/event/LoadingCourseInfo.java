/*
 * Mutable course id string, null until setCourseID is called.
 */
package com.alvodex.teacher.event;

/**
 * 加载某一课程的详情
 */
public class LoadingCourseInfo {
    private String courseID;

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }
}
