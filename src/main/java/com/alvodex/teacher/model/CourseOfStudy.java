/*
 * Completed-course count for one catalog id.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 某一课程分类下已完成的课程数
 */
public class CourseOfStudy implements Serializable {
    private long catalog_id;
    /**
     * A boxed Long, so it stays null when absent, unlike the primitive catalog_id which reads 0.
     */
    private Long count;

    public long getCatalog_id() {
        return catalog_id;
    }

    public Long getCount() {
        return count;
    }
}
