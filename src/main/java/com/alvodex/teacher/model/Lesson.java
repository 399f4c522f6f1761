/*
 * Write-only selectable item with id, title and selection flag; PreferenceData extends it
 * unchanged, and no getter reads the fields back.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 偏好设置中可选的一项
 */
public class Lesson implements Serializable {
    private int id;
    private String title;
    private boolean isSelect;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
