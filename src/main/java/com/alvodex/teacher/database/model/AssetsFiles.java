/*
 * A Serializable holder for one file entry: a nullable Long _id plus file, md5 and status strings,
 * all kept as given with no checks. Every field carries @Expose, so Gson configured to exclude
 * fields without that annotation still reads and writes them all.
 */
package com.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One static resource file (Assets.db) with its md5; status "0" = download again, "1" = current.
 */
public class AssetsFiles implements Serializable {

    /**
     * Changing this makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @Expose
    private Long _id;
    @Expose
    private String file;
    @Expose
    private String md5;
    @Expose
    private String status;

    public AssetsFiles() {
    }

    public AssetsFiles(Long _id) {
        this._id = _id;
    }

    /**
     * Takes the values as given; any of them may be null.
     */
    public AssetsFiles(Long _id, String file, String md5, String status) {
        this._id = _id;
        this.file = file;
        this.md5 = md5;
        this.status = status;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
