/*
 * Serializable page record that pairs a word and page index with int type codes and optional
 * CompareInfo and SingleWordInfo objects, all reached through plain getters and setters that
 * perform no validation.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

public class LearnWordPage implements Serializable{
    private CompareInfo compareInfo;
    /**
     * pageIndex and the other int fields read as 0 until their setters run.
     */
    private int pageIndex;
    private SingleWordInfo singleWordInfo;
    private int courseViewDisplayMode;
    private int subtype;
    private int type;
    /**
     * type_string is stored apart from the int type, and nothing here keeps the two consistent, so
     * callers must set both when they should agree.
     */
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

    /**
     * Wraps the two String fields in single quotes and prints the nested objects through their own
     * toString, so null nested objects print as null instead of throwing.
     */
    @Override
    public String toString() {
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
