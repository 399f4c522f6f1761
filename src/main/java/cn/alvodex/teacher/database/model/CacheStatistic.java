/*
 * Plain serializable holder for one row of the cache statistic table: an auto key plus seven text
 * fields, read and written only through getters and setters.
 */
package cn.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Row of the cache statistic table (Config.db of either tree): JSON kept in info under the lookup key type, with
 * status, uuid and courseid as the callers fill them.
 */
public class CacheStatistic implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while this number is unchanged, even after
     * fields are added.
     */
    private static final long serialVersionUID = 1L;

    @Expose
    private Long _id;
    @Expose
    private String type;
    @Expose
    private String courseid;
    @Expose
    private String info;
    @Expose
    private String status;
    @Expose
    private String uuid;
    @Expose
    private String user_type;
    @Expose
    private String sort_letters;

    public CacheStatistic() {
    }

    /**
     * Key-only form; all other fields stay null.
     */
    public CacheStatistic(Long _id) {
        this._id = _id;
    }

    /**
     * The seven text parameters are all Strings, so the compiler cannot catch two swapped
     * arguments. Keep the order _id, type, courseid, info, status, uuid, user_type, sort_letters.
     */
    public CacheStatistic(Long _id, String type, String courseid, String info, String status, String uuid, String user_type, String sort_letters) {
        this._id = _id;
        this.type = type;
        this.courseid = courseid;
        this.info = info;
        this.status = status;
        this.uuid = uuid;
        this.user_type = user_type;
        this.sort_letters = sort_letters;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getSort_letters() {
        return sort_letters;
    }

    public void setSort_letters(String sort_letters) {
        this.sort_letters = sort_letters;
    }

}
