/*
 * Holds four strings named as a log queue's URL and name and an event queue's URL and name, plus
 * an _id, as a bean with plain getters and setters and no checks. TeacherInfo nests it under the
 * JSON key "queue", and toString prints the four queue strings but not _id.
 */
package com.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class QueueConfig implements Serializable {

    /**
     * Fixed version for Java serialization; changing it breaks reading previously written streams.
     */
    private static final long serialVersionUID = 1L;

    @Expose
    private Long _id;
    @Expose
    private String log_queue_url;
    @Expose
    private String log_queue_name;
    @Expose
    private String event_queue_url;
    @Expose
    private String event_queue_name;

    public QueueConfig() {
    }

    public QueueConfig(Long _id) {
        this._id = _id;
    }

    /**
     * Assigns all five values. The four queue arguments share the String type, so each URL must
     * come before its name as declared or they land in the wrong fields.
     */
    public QueueConfig(Long _id, String log_queue_url, String log_queue_name, String event_queue_url, String event_queue_name) {
        this._id = _id;
        this.log_queue_url = log_queue_url;
        this.log_queue_name = log_queue_name;
        this.event_queue_url = event_queue_url;
        this.event_queue_name = event_queue_name;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getLog_queue_url() {
        return log_queue_url;
    }

    public void setLog_queue_url(String log_queue_url) {
        this.log_queue_url = log_queue_url;
    }

    public String getLog_queue_name() {
        return log_queue_name;
    }

    public void setLog_queue_name(String log_queue_name) {
        this.log_queue_name = log_queue_name;
    }

    public String getEvent_queue_url() {
        return event_queue_url;
    }

    public void setEvent_queue_url(String event_queue_url) {
        this.event_queue_url = event_queue_url;
    }

    public String getEvent_queue_name() {
        return event_queue_name;
    }

    public void setEvent_queue_name(String event_queue_name) {
        this.event_queue_name = event_queue_name;
    }

    @Override
    public String toString() {

        return "{" +
                "\"log_queue_url\": \"" + log_queue_url + '\"' +
                ", \"log_queue_name\": \"" + log_queue_name + '\"' +
                ", \"event_queue_url\": \"" + event_queue_url + '\"' +
                ", \"event_queue_name\": \"" + event_queue_name + '\"' +
                '}';

    }

}
