/*
 * Serializable part of StudentDetail that holds the number of courses taken and a CourseTypeRatio
 * list, one share per course type.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * How many courses the student took and the share of each course type.
 */
@Data
public class CourseTypeInfo implements Serializable {
    private int course_count;
    private List<CourseTypeRatio> course_type_ratio;
}
