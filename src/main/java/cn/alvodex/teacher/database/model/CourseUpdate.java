/*
 * Serializable holder of a row key, a string id and a lastModified number, each exposed to Gson
 * and accessed through getters and setters.
 */
package cn.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Last known lastModified of one course (Teacher.db here, Course.db in the com tree); id holds the
 * course id.
 */
public class CourseUpdate implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    private Long _id;
    @Expose
    private String id;
    /**
     * A boxed Long, so an unknown value stays null instead of becoming 0.
     */
    @Expose
    private Long lastModified;

    public CourseUpdate() {
    }

    public CourseUpdate(Long _id) {
        this._id = _id;
    }

    /**
     * Full form that sets all three fields at once; _id may be null for an object not yet stored.
     */
    public CourseUpdate(Long _id, String id, Long lastModified) {
        this._id = _id;
        this.id = id;
        this.lastModified = lastModified;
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

    public Long getLastModified() {
        return lastModified;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

}
