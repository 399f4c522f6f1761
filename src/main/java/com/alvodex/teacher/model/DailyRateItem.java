/*
 * Read-only rate option pairing an id string with its display text.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 单元作业的布置频率选项
 */
public class DailyRateItem implements Serializable {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
