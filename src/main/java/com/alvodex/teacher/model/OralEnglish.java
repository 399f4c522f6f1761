/*
 * Read-only oral test set with id, name and year as strings, plus a learned flag and a learned
 * count; nothing keeps the flag and the count consistent.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 口语考试的一套题
 */
public class OralEnglish implements Serializable {
    private String id;
    private String name;
    private String year;
    private boolean learned;
    private int learnedCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public boolean isLearned() {
        return learned;
    }

    public int getLearnedCount() {
        return learnedCount;
    }
}
