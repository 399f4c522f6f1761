/*
 * Carries one course's completion data: its id, name and cover, a string list for
 * completion_grade, a Knowledge object, a map from string keys to lists of StudentStudyInfo, and a
 * map from string keys to integers.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class ClassCompletion implements Serializable {

    private String course_id;
    private String course_name;
    private String cover;
    private List<String> completion_grade;
    private Knowledge knowledge;
    private Map<String, List<StudentStudyInfo>> completion;
    private Map<String, Integer> pie_chart;

    public void setCompletion(Map<String, List<StudentStudyInfo>> completion) {
        this.completion = completion;
    }

    public void setCompletion_grade(List<String> completion_grade) {
        this.completion_grade = completion_grade;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setKnowledge(Knowledge knowledge) {
        this.knowledge = knowledge;
    }

    public void setPie_chart(Map<String, Integer> pie_chart) {
        this.pie_chart = pie_chart;
    }


}
