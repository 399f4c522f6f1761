/*
 * Result of an open or cancel request; returnCode has no getter, so only returnMsg is exposed.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 开放/取消时间段的结果
 */
public class TeacherSelectTimeMsg implements Serializable {
    private int returnCode;
    private String returnMsg;

    public String getReturnMsg() {
        return returnMsg;
    }
}
