/*
 * Serializable course reference of a homework schedule: id, name, cover, and the two type fields,
 * type and typeV2.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * The course of a homework schedule.
 */
@Data
public class Course implements Serializable {
    private String courseId;
    private String courseName;
    private String cover;
    private String type;
    private String typeV2;
}
