/*
 * Serializable record of one course's id, last-modified number and an updated flag.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class CourseCheck implements Serializable {
    private String courseID;
    private long lastModified;
    /**
     * Starts false, and changes only through setIsUpdated.
     */
    private boolean isUpdated = false;

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(boolean updated) {
        this.isUpdated = updated;
    }

    @Override
    public String toString() {
        // Emits JSON-shaped text with only the id quoted, for example {"courseID":"c1",
        // "lastModified":0, "isUpdated":false}.
        return "{" + "\"courseID\":\"" + courseID + '\"' + ", \"lastModified\":" + lastModified + ", \"isUpdated\":" + isUpdated + '}';
    }
}
