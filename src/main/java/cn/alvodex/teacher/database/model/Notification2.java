/*
 * A notification in two shapes: as parsed from the list reply with its source and target objects
 * attached, and as a row that keeps only the scalar fields. Here id is a String, and
 * NotificationSource and NotificationTarget point back to it through their own String
 * notificationid.
 */
package cn.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A notification of GET notification/list. Only id, type and body are stored; source and target
 * come with it from the server and are stored in their own tables.
 */
public class Notification2 implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    private Long _id;
    @Expose
    private String id;
    @Expose
    private String type;
    @Expose
    private String body;
    /**
     * Filled by Gson from the nested JSON object or later by setSource; it is null whenever the
     * row constructor built the object.
     */
    @Expose
    private NotificationSource source;
    @Expose
    private NotificationTarget target;

    public Notification2() {
    }

    public Notification2(Long _id) {
        this._id = _id;
    }

    /**
     * Row constructor: source and target stay null until their setters are called.
     */
    public Notification2(Long _id, String id, String type, String body) {
        this._id = _id;
        this.id = id;
        this.type = type;
        this.body = body;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public NotificationSource getSource() {
        return source;
    }

    public void setSource(NotificationSource source) {
        this.source = source;
    }

    public NotificationTarget getTarget() {
        return target;
    }

    public void setTarget(NotificationTarget target) {
        this.target = target;
    }

}
