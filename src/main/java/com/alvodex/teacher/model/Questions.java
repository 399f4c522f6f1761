/*
 * Read-only holder for one question string on a courseware page.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 课件页中的一个问题
 */
public class Questions implements Serializable {
    private String question;

    public String getQuestion() {
        return question;
    }
}
