/*
 * Read-only result code; a primitive int, so a missing code also reads 0.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 抢单结果（code 为 0 表示成功）
 */
public class GrabOrderResult implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
