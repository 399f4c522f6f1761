/*
 * A Serializable holder pairing a version string with a status string under a nullable Long _id,
 * with no checks on either value. Every field is @Expose, so Gson with expose filtering still
 * includes them all.
 */
package com.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Version of the static resources (Assets.db) and the stage of its update (AssetsStatus name).
 */
public class AssetsVersion implements Serializable {

    /**
     * Changing this breaks deserialization of instances written earlier.
     */
    private static final long serialVersionUID = 1L;

    @Expose
    private Long _id;
    @Expose
    private String version;
    @Expose
    private String status;

    public AssetsVersion() {
    }

    public AssetsVersion(Long _id) {
        this._id = _id;
    }

    /**
     * Stores the arguments as given; null is accepted for each.
     */
    public AssetsVersion(Long _id, String version, String status) {
        this._id = _id;
        this.version = version;
        this.status = status;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
