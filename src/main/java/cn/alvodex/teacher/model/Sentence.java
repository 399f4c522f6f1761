/*
 * Serializable pair of an example sentence's text and its voice value, with getters, setters and a
 * toString that quotes both.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 整句替换的相关例句类
 */

public class Sentence implements Serializable {
    private String sentence;
    private String sentenceVoice;

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getSentenceVoice() {
        return sentenceVoice;
    }

    public void setSentenceVoice(String sentenceVoice) {
        this.sentenceVoice = sentenceVoice;
    }

    /**
     * Unset fields print inside quotes, for example sentence='null'.
     */
    @Override
    public String toString() {
        return "Sentence{" +
                "sentence='" + sentence + '\'' +
                ", sentenceVoice='" + sentenceVoice + '\'' +
                '}';
    }
}
