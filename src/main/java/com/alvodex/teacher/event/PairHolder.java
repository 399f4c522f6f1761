/*
 * Holds two separate mutable strings, both null until set; nothing in the class ties first to
 * second.
 */
package com.alvodex.teacher.event;

/**
 * navigator改变内容
 */
public class PairHolder {
    private String first;
    private String second;
    public String getSecond() {
        return second;
    }
    public void setSecond(String second) {
        this.second = second;
    }
    public String getFirst() {
        return first;
    }
    public void setFirst(String first) {
        this.first = first;
    }
}
