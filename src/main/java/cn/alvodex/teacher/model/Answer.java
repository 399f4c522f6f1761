/*
 * Plain serializable holder for one answer choice of a Question; Lombok @Data generates its
 * getters and setters.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One option of a question: the answer text (or picture) and its result ("1" right, "0" wrong).
 */
@Data
public class Answer implements Serializable {
    private String answer;
    private String result;
}
