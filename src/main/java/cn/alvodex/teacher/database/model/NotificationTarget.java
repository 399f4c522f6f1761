/*
 * Target of a notification, kept as its own row and tied to its notification by notificationid, a
 * String like Notification2.id; id is the target's id from the server and _id is the local row
 * key.
 */
package cn.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The "target" object of a notification, tagged with the id of its notification.
 */
public class NotificationTarget implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    private Long _id;
    @Expose
    private Long id;
    /**
     * Gson leaves this null when the JSON has no such key, so it has to be set before the row can
     * point at a notification.
     */
    @Expose
    private String notificationid;

    public NotificationTarget() {
    }

    public NotificationTarget(Long _id) {
        this._id = _id;
    }

    public NotificationTarget(Long _id, Long id, String notificationid) {
        this._id = _id;
        this.id = id;
        this.notificationid = notificationid;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNotificationid() {
        return notificationid;
    }

    public void setNotificationid(String notificationid) {
        this.notificationid = notificationid;
    }

}
