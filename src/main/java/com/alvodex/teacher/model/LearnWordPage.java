/*
 * Serializable data object for one page in a word-learning view. It holds the page index, a
 * display mode, type and subtype numbers, a type label, the word, and either a CompareInfo or a
 * SingleWordInfo. All values pass through plain accessors, with no checks and no link between
 * fields.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class LearnWordPage implements Serializable {
    private CompareInfo compareInfo;
    /**
     * The int fields default to 0 until set, and nothing restricts their range.
     */
    private int pageIndex;
    /**
     * Both info objects may be set at once, and nothing here chooses between them.
     */
    private SingleWordInfo singleWordInfo;
    private int courseViewDisplayMode;
    private int subtype;
    private int type;
    private String type_string;
    private String word;

    public CompareInfo getCompareInfo() {
        return compareInfo;
    }

    public void setCompareInfo(CompareInfo compareInfo) {
        this.compareInfo = compareInfo;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public SingleWordInfo getSingleWordInfo() {
        return singleWordInfo;
    }

    public void setSingleWordInfo(SingleWordInfo singleWordInfo) {
        this.singleWordInfo = singleWordInfo;
    }

    public int getCourseViewDisplayMode() {
        return courseViewDisplayMode;
    }

    public void setCourseViewDisplayMode(int courseViewDisplayMode) {
        this.courseViewDisplayMode = courseViewDisplayMode;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_string() {
        return type_string;
    }

    public void setType_string(String type_string) {
        this.type_string = type_string;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        // Only type_string and word are single-quoted. The info objects print through their own
        // toString, or as null.
        return "LearnWordPage{" +
                "compareInfo=" + compareInfo +
                ", pageIndex=" + pageIndex +
                ", singleWordInfo=" + singleWordInfo +
                ", courseViewDisplayMode=" + courseViewDisplayMode +
                ", subtype=" + subtype +
                ", type=" + type +
                ", type_string='" + type_string + '\'' +
                ", word='" + word + '\'' +
                '}';
    }
}
