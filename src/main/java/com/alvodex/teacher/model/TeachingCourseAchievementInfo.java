/*
 * Holds a student's achievement figures: listening time, words read, recording time and word
 * count. All four are kept as Strings exactly as received and are exposed to Gson. Nothing here
 * parses them into numbers, so any arithmetic is left to the code that reads them.
 */
package com.alvodex.teacher.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TeachingCourseAchievementInfo implements Serializable {

    @Expose
    private String listening_time;  //听力时间
    @Expose
    private String read_word_count; //读单词个数
    @Expose
    private String record_time;     //录音时间
    @Expose
    private String word_count;  //单词数量


    public String getRead_word_count() {
        return read_word_count;
    }

    public void setRead_word_count(String read_word_count) {
        this.read_word_count = read_word_count;
    }

    public String getListening_time() {
        return listening_time;
    }

    public void setListening_time(String listening_time) {
        this.listening_time = listening_time;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public String getWord_count() {
        return word_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    /**
     * Uses the Name{...} form with quoted values, unlike the JSON-shaped toString of
     * TeachingCourseStudentDetail that embeds it.
     */
    @Override
    public String toString() {
        return "TeachingCourseAchievementInfo{" +
                "read_word_count='" + read_word_count + '\'' +
                ", listening_time='" + listening_time + '\'' +
                ", record_time='" + record_time + '\'' +
                ", word_count='" + word_count + '\'' +
                '}';
    }
}
