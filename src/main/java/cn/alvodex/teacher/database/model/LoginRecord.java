/*
 * A saved account as a plain bean, with a local row key (_id) beside the user id from the server
 * (id); every field is @Expose, so it can also go through a Gson that keeps only exposed fields.
 */
package cn.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A saved account of the login screen (Server.db of either tree): user id, username and password.
 */
public class LoginRecord implements Serializable {

    /**
     * Fixed, so serialized copies stay readable after recompiling; change it only when the fields
     * change in a way older copies cannot match.
     */
    private static final long serialVersionUID = 1L;

    @Expose
    private Long _id;
    @Expose
    private Long id;
    @Expose
    private String username;
    @Expose
    private String password;

    public LoginRecord() {
    }

    public LoginRecord(Long _id) {
        this._id = _id;
    }

    /**
     * Full constructor, with the arguments in field order.
     */
    public LoginRecord(Long _id, Long id, String username, String password) {
        this._id = _id;
        this.id = id;
        this.username = username;
        this.password = password;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
