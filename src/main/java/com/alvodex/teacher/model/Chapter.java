/*
 * Holds only a read-only color string for one category label.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 学情页的一个分类标签及其颜色
 */
public class Chapter implements Serializable {
    private String color;

    public String getColor() {
        return color;
    }
}
