/*
 * Read-only category record holding just a name, which is null when not filled.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 教师指南的文章分类
 */
public class TeacherGuideArticleCatalogue implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
