/*
 * Read-only grammar page: title, explanation text and a list of GrammerItem example sentences.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * 语法页：标题、讲解和例句
 */
public class Grammer implements Serializable {
    private String title;
    private String explanation;
    private List<GrammerItem> list;

    public String getTitle() {
        return title;
    }

    public String getExplanation() {
        return explanation;
    }

    public List<GrammerItem> getList() {
        return list;
    }
}
