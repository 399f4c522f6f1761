/*
 * A class with an int id and a name; only the name can be changed after creation.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 老师的一个班级
 */
public class Grade implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
