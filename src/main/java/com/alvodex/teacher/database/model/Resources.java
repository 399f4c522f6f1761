/*
 * Adds only the com-side class name to Resource; both constructors forward to it.
 */
package com.alvodex.teacher.database.model;

import cn.alvodex.teacher.database.model.Resource;

/**
 * One file of a course as the com ResourcesDao stores it in OnlineTeach.db: the cn Resource (code =
 * file md5, resourceTable = course id, status "0" pending or "1" downloaded) under the com name.
 */
public class Resources extends Resource {

    private static final long serialVersionUID = 1L;

    public Resources() {
    }

    /**
     * Passes _id, code, resourceTable and status through to the Resource constructor unchanged.
     */
    public Resources(Long _id, String code, String resourceTable, String status) {
        super(_id, code, resourceTable, status);
    }
}
