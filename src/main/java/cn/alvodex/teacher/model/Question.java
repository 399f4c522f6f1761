/*
 * Serializable test question with its ids, text and sequence, plus its Answer choices and
 * NamedItem tags; the sequence is kept as a string.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A test question with its answers and tags.
 */
@Data
public class Question implements Serializable {
    private String id;
    private String projectId;
    private String question;
    private String sequence;
    private List<Answer> answers;
    private List<NamedItem> tags;
}
