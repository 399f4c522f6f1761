/*
 * Read-only example sentence pairing English with its Chinese text, plus image and voice
 * references; Grammer holds a list of these.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 语法页中的一个例句
 */
public class GrammerItem implements Serializable {
    private String english;
    private String chinese;
    private String image;
    private String voice;

    public String getEnglish() {
        return english;
    }

    public String getChinese() {
        return chinese;
    }

    public String getImage() {
        return image;
    }

    public String getVoice() {
        return voice;
    }
}
