/*
 * Pairs a sentence from the teaching material with the link to its audio, through plain accessors
 * with no checks.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class Sentence implements Serializable {

    private String sentence;// 教材原先的短句内容
    private String sentenceVoice;// 教材原先的短句音频链接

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
     * Prints both values in single quotes; a missing link prints as 'null'.
     */
    @Override
    public String toString() {
        return "Sentence{" +
                "sentence='" + sentence + '\'' +
                ", sentenceVoice='" + sentenceVoice + '\'' +
                '}';
    }
}
