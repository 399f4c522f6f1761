/*
 * Write-only flags for a word page: a complex flag and a display mode.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 单词页的数据
 */
public class SingleWordInfo implements Serializable {
    private boolean complex;
    /**
     * An int code whose possible values are not defined here.
     */
    private int courseViewDisplayMode;

    public void setComplex(boolean complex) {
        this.complex = complex;
    }

    public void setCourseViewDisplayMode(int courseViewDisplayMode) {
        this.courseViewDisplayMode = courseViewDisplayMode;
    }
}
