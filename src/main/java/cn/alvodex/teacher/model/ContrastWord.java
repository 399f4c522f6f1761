/*
 * Serializable entry of a WordContrastGroup that holds the word and its English, phonetic,
 * definition, image and two voice references, all as strings.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One word of a word-contrast group: text, phonetic, definition, picture and voices.
 */
@Data
public class ContrastWord implements Serializable {
    private String word;
    private String english;
    private String phonetic;
    private String definition;
    private String image;
    private String wordVoice;
    private String sentenceVoice;
}
