/*
 * Serializable course-type entry; count is a boxed Long and may be null, while id is a primitive
 * long.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A course catalog (course type) of the index page (GET v7/catalog).
 */
@Data
public class CourseTypeBean implements Serializable {
    private long id;
    private String name;
    private String teacher_alias;
    private Long count;
    private String version;
}
