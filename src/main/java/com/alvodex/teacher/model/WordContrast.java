/*
 * Holds the comparison keys as a raw array; the getter returns that same array, so callers can
 * modify it.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 单词对比的键
 */
public class WordContrast implements Serializable {
    private String[] contrastInfoKey;

    public String[] getContrastInfoKey() {
        return contrastInfoKey;
    }
}
