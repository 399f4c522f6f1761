/*
 * Read-only flag telling whether the teacher is active; it defaults to false.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 老师是否已激活
 */
public class ActiveTeacher implements Serializable {
    private boolean active;

    public boolean isActive() {
        return active;
    }
}
