/*
 * Serializable lesson word holding its text, phonetic, definition and explanation, an image and
 * three voice references, and the English split into a segment list.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A word of a word lesson.
 */
@Data
public class WordInfo implements Serializable {
    private String word;
    private String english;
    private String phonetic;
    private String definition;
    private String explanation;
    private String image;
    private String voice;
    private String wordVoice;
    private String sentenceVoice;
    private List<String> englishSegments;
}
