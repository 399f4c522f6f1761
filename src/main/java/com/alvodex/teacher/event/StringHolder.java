/*
 * Mutable holder for one string, which stays null until setValue is called.
 */
package com.alvodex.teacher.event;

/**
 * 一个String的Event载体
 */
public class StringHolder {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
