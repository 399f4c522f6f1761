/*
 * Serializable holder of one question string of a lesson page.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A question of a lesson page.
 */
@Data
public class QuestionItem implements Serializable {
    private String question;
}
