/*
 * Read-only word of a lesson, like Word but with an explanation and with the English split into
 * segments instead of a phonetic.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * 单词课中的一个单词
 */
public class WordBean implements Serializable {
    private String word;
    private String english;
    private String definition;
    private String explanation;
    private String image;
    private String voice;
    private String sentenceVoice;
    /**
     * getEnglishSegments returns this list itself, not a copy, and it stays null unless the data
     * provides one, so callers must check for null before iterating.
     */
    private List<String> englishSegments;

    public String getWord() {
        return word;
    }

    public String getEnglish() {
        return english;
    }

    public String getDefinition() {
        return definition;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getImage() {
        return image;
    }

    public String getVoice() {
        return voice;
    }

    public String getSentenceVoice() {
        return sentenceVoice;
    }

    public List<String> getEnglishSegments() {
        return englishSegments;
    }
}
