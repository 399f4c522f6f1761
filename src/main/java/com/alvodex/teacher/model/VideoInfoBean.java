/*
 * Carries a video's level, word count, speed and topic text as a Serializable bean, with all four
 * fields marked @Expose so Gson can map them.
 */
package com.alvodex.teacher.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 视频信息
 */
public class VideoInfoBean implements Serializable{

    /**
     * The numeric fields are boxed Integers that start as null, so a value absent from parsed data
     * stays null rather than 0, and unboxing a getter's result then throws.
     */
    @Expose
    /**
     * 难度等级
     */
    private Integer level;
    /**
     * 单词个数
     */
    @Expose
    private Integer number_of_words;
    /**
     * 语速
     */
    @Expose
    private Integer speed;
    /**
     * 主题
     */
    @Expose
    private String article;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getNumber_of_words() {
        return number_of_words;
    }

    public void setNumber_of_words(Integer number_of_words) {
        this.number_of_words = number_of_words;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }
    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }
    @Override
    public String toString() {
        // Prints article first, then level, number_of_words and speed, which is not declaration
        // order; an unset field prints as the word null.
        return "VideoInfoBean{" +
                "article='" + article + '\'' +
                ", level=" + level +
                ", number_of_words=" + number_of_words +
                ", speed=" + speed +
                '}';
    }
}
