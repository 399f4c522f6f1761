/*
 * Serializable holder of one word with optional image and audio references and an int type flag,
 * all with Lombok accessors.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A word, picture or sound shown while the lesson resources download (type 1: downloaded file,
 * 0: asset).
 */
@Data
public class ExerciseItem implements Serializable {
    private String word;
    private String image;
    private String audio;
    private int type;
}
