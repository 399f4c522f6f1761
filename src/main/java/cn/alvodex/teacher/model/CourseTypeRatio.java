/*
 * Serializable pair of a course type name and its share, held as a double.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Share (0..1) of one course type.
 */
@Data
public class CourseTypeRatio implements Serializable {
    private String course_type;
    private double ratio;
}
