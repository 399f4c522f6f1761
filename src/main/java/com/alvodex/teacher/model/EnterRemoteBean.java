/*
 * Request body for entering a remote classroom, fixed in one constructor call; with private fields
 * and no getters, its values are read only through serialization or reflection.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 进入远程课堂的请求体
 */
public class EnterRemoteBean implements Serializable {
    private long teacherId;
    private String type;
    private long work_order_id;
    private long nim_session_id;

    public EnterRemoteBean(long teacherId, String type, long work_order_id, long nim_session_id) {
        this.teacherId = teacherId;
        this.type = type;
        this.work_order_id = work_order_id;
        this.nim_session_id = nim_session_id;
    }
}
