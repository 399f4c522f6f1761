/*
 * Serializable pair of a book's display text and the grade it is listed under.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A book of the preference settings and the grade it belongs to.
 */
@Data
public class BookItem implements Serializable {
    private String grade;
    private String text;
}
