/*
 * Serializable holder for a Long _id and a single string value, both marked @Expose for Gson and
 * settable without any checks.
 */
package com.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A difficulty value of the preference settings (Assets.db).
 */
public class PreferenceDifficulty implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so it is null after the no-argument constructor.
     */
    @Expose
    private Long _id;
    @Expose
    private String value;

    public PreferenceDifficulty() {
    }

    /**
     * Leaves value null until setValue is called.
     */
    public PreferenceDifficulty(Long _id) {
        this._id = _id;
    }

    public PreferenceDifficulty(Long _id, String value) {
        this._id = _id;
        this.value = value;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
