/*
 * Serializable recommended-course record; locked is a boxed Boolean, so it can be null when no
 * lock state is set, unlike the primitive lastModified.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A recommended course.
 */
@Data
public class CourseInfo2 implements Serializable {
    private String id;
    private String name;
    private String type;
    private String difficulty;
    private String cover;
    private long lastModified;
    private Boolean locked;
}
