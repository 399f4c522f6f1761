/*
 * Read-only data for a word-comparison page: the word, its type and subtype codes and the keys of
 * its contrast info. complex can be written but nothing here reads it.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 单词对比页的数据
 */
public class CompareInfo implements Serializable {
    private boolean complex;
    private String[] contrastInfoKey;
    private int subtype;
    private int type;
    private String word;

    public void setComplex(boolean complex) {
        this.complex = complex;
    }

    public String[] getContrastInfoKey() {
        return contrastInfoKey;
    }

    public int getSubtype() {
        return subtype;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        return word;
    }
}
