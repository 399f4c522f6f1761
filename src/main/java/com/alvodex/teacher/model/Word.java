/*
 * Read-only entry in a word comparison: the word, its English form, phonetic and definition, plus
 * image and audio references for the word and for its example sentence.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 单词对比中的一个单词
 */
public class Word implements Serializable {
    private String word;
    private String english;
    private String phonetic;
    private String definition;
    private String image;
    /**
     * Named wordVoice here, while WordBean calls the same kind of field voice.
     */
    private String wordVoice;
    private String sentenceVoice;

    public String getWord() {
        return word;
    }

    public String getEnglish() {
        return english;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public String getDefinition() {
        return definition;
    }

    public String getImage() {
        return image;
    }

    public String getWordVoice() {
        return wordVoice;
    }

    public String getSentenceVoice() {
        return sentenceVoice;
    }
}
