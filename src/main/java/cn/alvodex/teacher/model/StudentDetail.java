/*
 * Serializable bundle inside TeachingCourse that combines StudentInfo, CourseTypeInfo and
 * CourseAchievementInfo, keeping the field names in snake_case as they are.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * The student of a live class: who it is, its course types and its achievements.
 */
@Data
public class StudentDetail implements Serializable {
    private StudentInfo student_info;
    private CourseTypeInfo course_type_info;
    private CourseAchievementInfo achievement_info;
}
