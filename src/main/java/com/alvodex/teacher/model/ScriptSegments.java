/*
 * Holds one read-only text segment, which stays null unless something fills it reflectively.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 台词的一段
 */
public class ScriptSegments implements Serializable {
    private String segment;

    public String getSegment() {
        return segment;
    }
}
