package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 课上学到的单词和短语
 */
public class Achievements implements Serializable {
    private String word;
    private String phrase;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }
}
