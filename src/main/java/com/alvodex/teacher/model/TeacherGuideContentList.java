/*
 * One guide article: a title, a URL to open it and its category, all read-only.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 教师指南的一篇文章
 */
public class TeacherGuideContentList implements Serializable {
    private String title;
    private String url;
    /**
     * Nested category object that may be null, so callers must check it before reading its name.
     */
    private TeacherGuideArticleCatalogue articleCatalogue;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public TeacherGuideArticleCatalogue getArticleCatalogue() {
        return articleCatalogue;
    }
}
