/*
 * Holds the total number of courses and a list of per-type ratio entries, both exposed to Gson.
 */
package com.alvodex.teacher.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeachingCourseTypeInfo implements Serializable {

    /**
     * Defaults to 0 when the JSON lacks it, and is not checked against the size of
     * course_type_ratio.
     */
    @Expose
    private int course_count;   //总课数
    @Expose
    @SerializedName("course_type_ratio")
    private List<TeachingCourseTypeInfoRatio> course_type_ratio;

    public List<TeachingCourseTypeInfoRatio> getCourse_type_ratio() {
        return course_type_ratio;
    }

    public void setCourse_type_ratio(List<TeachingCourseTypeInfoRatio> course_type_ratio) {
        this.course_type_ratio = course_type_ratio;
    }

    public int getCourse_count() {
        return course_count;
    }

    public void setCourse_count(int course_count) {
        this.course_count = course_count;
    }

    /**
     * For example, 12 courses and two ratio entries give {"course_type_ratio":[r1, r2],
     * "course_count":12}, with each entry printed through its own toString.
     */
    @Override
    public String toString() {
        return "{\"course_type_ratio\":" + course_type_ratio + ", " +
                "\"course_count\":" + course_count +
                '}';
    }
}
