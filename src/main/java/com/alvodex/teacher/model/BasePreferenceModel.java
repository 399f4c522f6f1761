/*
 * Read-only pair of a label shown to the user and the string value behind it.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 教学偏好的一个选项：显示的文字和对应的值
 */
public class BasePreferenceModel implements Serializable {
    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
