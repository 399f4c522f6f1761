/*
 * A key-value setting stored as text and grouped by type, so the same key name can hold different
 * values under different types.
 */
package cn.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Row of the teacher config table (Config.db of either tree): one text value per (type, key) pair.
 */
public class TeacherConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    private Long _id;
    @Expose
    private String type;
    @Expose
    private String key;
    /**
     * Always a String: numbers and flags are stored as their text and have to be parsed by whoever
     * reads them.
     */
    @Expose
    private String value;

    public TeacherConfig() {
    }

    public TeacherConfig(Long _id) {
        this._id = _id;
    }

    /**
     * Full constructor in field order; the no-argument constructor leaves every field null.
     */
    public TeacherConfig(Long _id, String type, String key, String value) {
        this._id = _id;
        this.type = type;
        this.key = key;
        this.value = value;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
