/*
 * Serializable pair of display text and value, one per preference option, with Lombok-generated
 * getters, setters, equals and hashCode.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One option of the teaching preference (grade, book edition ...): the shown text and its value.
 */
@Data
public class BasePreferenceModel implements Serializable {
    private String text;
    private String value;
}
