/*
 * Read-only area string for the user, null when not provided.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 用户所在的地区（口语考试）
 */
public class UserCity implements Serializable {
    private String area;

    public String getArea() {
        return area;
    }
}
