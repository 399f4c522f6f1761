/*
 * Bundles four parts of a student's course detail: lesson info, student info, achievement info and
 * course type info. Each part is a nested object exposed to Gson under its field name. Beyond
 * accessors, the only logic is a toString that stitches the parts' own strings into JSON-shaped
 * text.
 */
package com.alvodex.teacher.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeachingCourseStudentDetail implements Serializable {

    /**
     * Each SerializedName repeats its field name, so renaming a Java field does not change the
     * JSON key it maps to.
     */
    @Expose
    @SerializedName("lesson_info")
    private TeachingCourseLessonInfo lesson_info;
    @Expose
    @SerializedName("student_info")
    private TeachingCourseStudentInfo student_info;
    @Expose
    @SerializedName("achievement_info")
    private TeachingCourseAchievementInfo achievement_info;
    @Expose
    @SerializedName("course_type_info")
    private TeachingCourseTypeInfo course_type_info;

    public TeachingCourseStudentInfo getStudent_info() {
        return student_info;
    }

    public void setStudent_info(TeachingCourseStudentInfo student_info) {
        this.student_info = student_info;
    }

    public TeachingCourseLessonInfo getLesson_info() {
        return lesson_info;
    }

    public void setLesson_info(TeachingCourseLessonInfo lesson_info) {
        this.lesson_info = lesson_info;
    }

    public TeachingCourseAchievementInfo getAchievement_info() {
        return achievement_info;
    }

    public void setAchievement_info(TeachingCourseAchievementInfo achievement_info) {
        this.achievement_info = achievement_info;
    }

    public TeachingCourseTypeInfo getCourse_type_info() {
        return course_type_info;
    }

    public void setCourse_type_info(TeachingCourseTypeInfo course_type_info) {
        this.course_type_info = course_type_info;
    }

    /**
     * Prints in the order student_info, lesson_info, achievement_info, course_type_info, not field
     * order. Each part prints through its own toString, so achievement_info appears in Name{...}
     * form and course_type_info in JSON form. A missing part prints as null.
     */
    @Override
    public String toString() {
        return "{\"student_info\":" + student_info + ", " +
                "\"lesson_info\":" + lesson_info + ", " +
                "\"achievement_info\":" + achievement_info + ", " +
                "\"course_type_info\":" + course_type_info +
                '}';
    }
}
