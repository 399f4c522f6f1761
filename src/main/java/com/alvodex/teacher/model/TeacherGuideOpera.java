/*
 * Pairs a section title with the Adapter that lists its articles. Both are set only in the
 * constructor, and unlike the other models this class is not Serializable.
 */
package com.alvodex.teacher.model;

import android.widget.Adapter;

/**
 * 教师指南列表中的一个分类：标题和其下文章的 Adapter
 */
public class TeacherGuideOpera {
    private String title;
    private Adapter adapter;

    public String getTitle() {
        return title;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public TeacherGuideOpera(String title, Adapter adapter) {
        this.title = title;
        this.adapter = adapter;
    }
}
