/*
 * Serializable holder of a single segment string of a script line.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A segment of a script line.
 */
@Data
public class ScriptSegment implements Serializable {
    private String segment;
}
