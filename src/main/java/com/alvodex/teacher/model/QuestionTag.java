/*
 * Read-only tag holding just a name string.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 题目的一个标签（时间、地区、分级、类别、题号）
 */
public class QuestionTag implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
