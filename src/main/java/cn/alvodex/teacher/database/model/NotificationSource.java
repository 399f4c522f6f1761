/*
 * Sender of a notification, read from the nested JSON object and kept as its own row, with
 * notificationid linking that row to Notification2.id. Two JSON keys use snake case and are mapped
 * onto camelCase fields by @SerializedName.
 */
package cn.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "source" object of a notification (the user who sent it), tagged with the id of its
 * notification.
 */
public class NotificationSource implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * _id is the local row key; id is the sender's user id from the server.
     */
    @Expose
    private Long _id;
    @Expose
    private Long id;
    @Expose
    private String username;
    @Expose
    @SerializedName("real_name")
    private String realName;
    @Expose
    @SerializedName("figure_url")
    private String figureUrl;
    @Expose
    private String notificationid;

    public NotificationSource() {
    }

    public NotificationSource(Long _id) {
        this._id = _id;
    }

    public NotificationSource(Long _id, Long id, String username, String realName, String figureUrl, String notificationid) {
        this._id = _id;
        this.id = id;
        this.username = username;
        this.realName = realName;
        this.figureUrl = figureUrl;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public String getNotificationid() {
        return notificationid;
    }

    public void setNotificationid(String notificationid) {
        this.notificationid = notificationid;
    }

}
