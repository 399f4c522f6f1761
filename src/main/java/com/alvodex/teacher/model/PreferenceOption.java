/*
 * A title with a selection flag; only the flag can be changed, so a list can toggle items without
 * replacing them.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 偏好设置列表中的一项
 */
public class PreferenceOption implements Serializable {
    private String title;
    private boolean isSelect;

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
