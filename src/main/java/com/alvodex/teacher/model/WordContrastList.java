/*
 * A titled group of Word entries for comparison; getList returns the stored list directly and may
 * return null.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一组对比的单词及其标题
 */
public class WordContrastList implements Serializable {
    private String title;
    private List<Word> list;

    public String getTitle() {
        return title;
    }

    public List<Word> getList() {
        return list;
    }
}
