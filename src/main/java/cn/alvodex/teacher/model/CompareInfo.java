/*
 * Serializable description of a word-contrast page: the word, its type and subtype, a complex flag
 * and the contrast info keys.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Word-contrast page data of a word lesson.
 */
@Data
public class CompareInfo implements Serializable {
    private boolean complex;
    private String[] contrastInfoKey;
    private int subtype;
    private int type;
    private String word;
}
