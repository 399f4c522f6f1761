/*
 * A row that pairs one course file, identified by its hash, with its course and its download
 * state.
 */
package cn.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One file of a course (OnlineTeach.db): code is the file md5, resourceTable the course id, status
 * "0" pending or "1" downloaded.
 */
public class Resource implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Long rather than long, so it can be null on an object built with the no-argument
     * constructor.
     */
    @Expose
    private Long _id;
    @Expose
    private String code;
    @Expose
    private String resourceTable;
    /**
     * Held as the strings "0" and "1", not as numbers, so compare it with equals("1"); == on
     * strings compares references and can fail for equal text.
     */
    @Expose
    private String status;

    public Resource() {
    }

    public Resource(Long _id) {
        this._id = _id;
    }

    public Resource(Long _id, String code, String resourceTable, String status) {
        this._id = _id;
        this.code = code;
        this.resourceTable = resourceTable;
        this.status = status;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResourceTable() {
        return resourceTable;
    }

    public void setResourceTable(String resourceTable) {
        this.resourceTable = resourceTable;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
