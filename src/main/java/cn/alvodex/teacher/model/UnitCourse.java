/*
 * Serializable unit listing holding the knowledge count, the knowledge type names and the
 * UnitCourseBean entries, read through Lombok accessors.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Courses of a unit (teacher/unit/{catalog}) and its knowledge types.
 */
@Data
public class UnitCourse implements Serializable {
    private int knowledge_count;
    private List<String> knowledge_type;
    private List<UnitCourseBean> list;
}
