/*
 * Read-only title and text of a popup note; either is null when absent from the data.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 课件页弹出的注释
 */
public class WordPopup implements Serializable {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
