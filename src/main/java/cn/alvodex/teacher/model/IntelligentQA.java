/*
 * Serializable question-and-answer page with its type, question audio and image references, the
 * answer, and avatars, all as strings.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * An intelligent question-and-answer page.
 */
@Data
public class IntelligentQA implements Serializable {
    private String type;
    private String questionAudio;
    private String questionImage;
    private String answer;
    private String avatars;
}
