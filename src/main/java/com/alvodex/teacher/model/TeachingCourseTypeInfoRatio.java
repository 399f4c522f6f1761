/*
 * Holds one test type and its ratio as a Serializable bean whose fields carry Gson's @Expose
 * marker.
 */
package com.alvodex.teacher.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 随堂测试类型与比例
 */
public class TeachingCourseTypeInfoRatio implements Serializable{
    @Expose
    /**
     * 测试类型
     */
    private String course_type;
    @Expose
    /**
     * 比例
     */
    private double ratio;

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    @Override
    public String toString(){
        // Builds JSON-shaped text by hand: type "A" with ratio 0.25 gives {"course_type":"A",
        // "ratio":0.25}, and a null type prints as a quoted "null".
        return "{\"course_type\":\"" + course_type + "\", " +
                "\"ratio\":" + ratio + "}";
    }
}
