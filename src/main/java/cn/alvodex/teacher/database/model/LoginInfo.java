/*
 * Holds the login reply both as the object Gson parses and as a database row, and login() reduces
 * its code to a yes or no. Every field carries @Expose, so a Gson built to keep only exposed
 * fields still reads and writes all of them, _id included.
 */
package cn.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Answer of POST login, {"code":"success","token":...,"id":...,"msg":...}; the com tree stores it
 * in alvodex_teacher.db.
 */
public class LoginInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * _id is the local row key and id is the value the server sends; nothing in this class copies
     * one into the other.
     */
    @Expose
    private Long _id;
    @Expose
    private Long id;
    @Expose
    private String code;
    @Expose
    private String msg;
    @Expose
    private String token;

    public LoginInfo() {
    }

    public LoginInfo(Long _id) {
        this._id = _id;
    }

    public LoginInfo(Long _id, Long id, String code, String msg, String token) {
        this._id = _id;
        this.id = id;
        this.code = code;
        this.msg = msg;
        this.token = token;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * True when the server accepted the login.
     */
    public boolean login() {
        // The constant comes first, so a null code gives false instead of an exception; the test
        // is case-sensitive, so "Success" also gives false.
        return "success".equals(code);
    }

}
