/*
 * Plain serializable record of a Long _id and three strings, grade, text and value, with unchecked
 * getters and setters. Every field carries @Expose, so a Gson set to honour only exposed fields
 * still reads and writes all four.
 */
package com.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A book of a grade in the preference settings (Assets.db): grade, text and value.
 */
public class PreferenceBook implements Serializable {

    /**
     * Fixed so serialized instances stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    @Expose
    private Long _id;
    @Expose
    private String grade;
    @Expose
    private String text;
    @Expose
    private String value;

    public PreferenceBook() {
    }

    /**
     * Sets only _id, so grade, text and value stay null until their setters run.
     */
    public PreferenceBook(Long _id) {
        this._id = _id;
    }

    /**
     * Stores all four values as given, with no null or format checks.
     */
    public PreferenceBook(Long _id, String grade, String text, String value) {
        this._id = _id;
        this.grade = grade;
        this.text = text;
        this.value = value;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
