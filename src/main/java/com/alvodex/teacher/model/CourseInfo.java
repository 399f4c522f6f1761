/*
 * Read-only course entry for a schedule slot: id, name and thumbnail, with courseType as a list,
 * so one course can carry several type strings.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * 课表中一节课的课程信息
 */
public class CourseInfo implements Serializable {
    private String courseId;
    private String name;
    private String thumbnail;
    private List<String> courseType;

    public String getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<String> getCourseType() {
        return courseType;
    }
}
