/*
 * A Serializable pair of a nullable Long _id and a String id, with no checks. Both fields are
 * @Expose, so expose-filtered Gson keeps them.
 */
package com.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A course stored on this device (Course.db); id is the course id.
 */
public class CourseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    private Long _id;
    @Expose
    private String id;

    public CourseInfo() {
    }

    public CourseInfo(Long _id) {
        this._id = _id;
    }

    /**
     * Stores both values as given, null included.
     */
    public CourseInfo(Long _id, String id) {
        this._id = _id;
        this.id = id;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
