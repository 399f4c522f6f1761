/*
 * Serializable single-name tag, used in the tag lists of Question and ReadingTest.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A named tag of a question (time, area, level, category, number).
 */
@Data
public class NamedItem implements Serializable {
    private String name;
}
