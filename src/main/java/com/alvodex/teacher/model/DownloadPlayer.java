/*
 * A word with its image and audio paths, plus an int type that tells callers where those paths
 * point. All four fields are mutable through paired accessors.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 下载资源时展示的单词、图片和声音（type 1：已下载的文件，0：assets 中的文件）
 */
public class DownloadPlayer implements Serializable {
    private String word;
    private String image;
    private String audio;
    /**
     * Primitive, so an unset type reads 0; values other than the two documented ones are stored
     * without complaint.
     */
    private int type;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
