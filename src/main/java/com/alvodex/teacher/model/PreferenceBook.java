package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 偏好设置中的一本教材及其年级
 */
public class PreferenceBook implements Serializable {
    private String grade;
    private String text;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
