/*
 * A raw string rather than a boolean, and null when absent from the data.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 功能开关（analytics 为 "off" 时关闭统计）
 */
public class SwitchInfo implements Serializable {
    private String analytics;

    public String getAnalytics() {
        return analytics;
    }
}
