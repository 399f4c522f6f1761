/*
 * Serializable record of one course's update state: an identifier, a lastModified long and an
 * updated flag, which start as null, 0 and false. toString writes them as a JSON-shaped string.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

public class CourseUpdateState implements Serializable {
    private String courseID = null;
    private long lastModified = 0;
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

    public void setIsUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    @Override
    public String toString() {

        // A null courseID prints as the quoted text "null", not as a JSON null.
        return "{\"courseID\":\"" + courseID +
                "\", \"lastModified\":" + lastModified +
                ", \"isUpdated\":" + isUpdated + "}";

    }
}
