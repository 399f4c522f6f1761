package com.alvodex.teacher.entity;

import java.io.Serializable;

/**
 * 口语测评的一套课程
 */
public class OralCourse implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
