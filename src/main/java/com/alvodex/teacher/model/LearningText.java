/*
 * Read-only reading text: the full text, a structure tree kept as one string, the text split into
 * pieces as an array, and its questions as QuestionBean entries.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * 阅读课文：正文、结构树、分段文字和问题
 */
public class LearningText implements Serializable {
    private String text;
    private String tree;
    private String[] texts;
    private List<QuestionBean> list;

    public String getText() {
        return text;
    }

    public String getTree() {
        return tree;
    }

    public String[] getTexts() {
        return texts;
    }

    public List<QuestionBean> getList() {
        return list;
    }
}
