/*
 * Read-only course category with a numeric id, a display name and a count; both numbers are
 * primitive longs, so missing values read as 0.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 首页的课程分类（GET v7/catalog）
 */
public class CourseTypeBean implements Serializable {
    private long id;
    private String name;
    private long count;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getCount() {
        return count;
    }
}
