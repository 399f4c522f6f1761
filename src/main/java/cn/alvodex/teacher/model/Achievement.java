/*
 * Lombok @Data supplies the accessors, equals, hashCode and toString for the two text fields.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A word or phrase the student learned in class, listed in the achievements page.
 */
@Data
public class Achievement implements Serializable {
    private String word;
    private String phrase;
}
