/*
 * A Serializable, Gson-mapped holder for one recommended course. It has no _id field, only the
 * values copied from JSON, and all of them are @Expose.
 */
package com.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A recommended course, one item of the "courses" list of the recommendation JSON. difficulty is
 * the number of stars as text; lastModified is the course version checked by CourseUpdateService.
 */
public class CourseRecommend implements Serializable {

    /**
     * Changing this breaks deserialization of instances written earlier.
     */
    private static final long serialVersionUID = 1L;

    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String type;
    /**
     * Kept as text rather than a number, so callers must convert it before using it in arithmetic
     * or comparisons.
     */
    @Expose
    private String difficulty;
    @Expose
    private String cover;
    /**
     * A primitive long, so when the JSON has no such field it stays 0 rather than null, and 0
     * cannot be told apart from an explicit 0.
     */
    @Expose
    private long lastModified;
    /**
     * A Boolean rather than a boolean, so it stays null when the JSON omits it, and callers must
     * handle that third state.
     */
    @Expose
    private Boolean locked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }
}
