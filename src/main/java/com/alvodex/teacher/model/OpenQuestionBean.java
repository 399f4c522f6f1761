/*
 * Holds one open-ended question and its answer. Each side can carry an image path, an audio path,
 * a video path and text, alongside a checksum and an int type. Every field is marked @Expose, so a
 * Gson instance set to handle only exposed fields still reads and writes all ten, using the field
 * names as JSON keys. The no-argument constructor leaves every String null and type 0 until
 * setters or deserialization fill them.
 */
package com.alvodex.teacher.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OpenQuestionBean implements Serializable {
    @Expose
    private String checksum;
    @Expose
    private int type;
    @Expose
    private String question_image;//image路径
    @Expose
    private String question_audio;//audio路径
    @Expose
    private String question_video;//video路径
    @Expose
    private String question_text;//text文字
    @Expose
    private String answer_image;//image路径
    @Expose
    private String answer_audio;//audio路径
    @Expose
    private String answer_video;//video路径
    @Expose
    private String answer_text;//text文字

    public OpenQuestionBean() {
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuestion_image() {
        return question_image;
    }

    public void setQuestion_image(String question_image) {
        this.question_image = question_image;
    }

    public String getQuestion_audio() {
        return question_audio;
    }

    public void setQuestion_audio(String question_audio) {
        this.question_audio = question_audio;
    }

    public String getQuestion_video() {
        return question_video;
    }

    public void setQuestion_video(String question_video) {
        this.question_video = question_video;
    }

    public String getQuestion_text() {
        return question_text;
    }

    public void setQuestion_text(String question_text) {
        this.question_text = question_text;
    }

    public String getAnswer_image() {
        return answer_image;
    }

    public void setAnswer_image(String answer_image) {
        this.answer_image = answer_image;
    }

    public String getAnswer_audio() {
        return answer_audio;
    }

    public void setAnswer_audio(String answer_audio) {
        this.answer_audio = answer_audio;
    }

    public String getAnswer_video() {
        return answer_video;
    }

    public void setAnswer_video(String answer_video) {
        this.answer_video = answer_video;
    }

    public String getAnswer_text() {
        return answer_text;
    }

    public void setAnswer_text(String answer_text) {
        this.answer_text = answer_text;
    }

    /**
     * Prints all ten fields with the Strings in single quotes, so an unset path shows as 'null'.
     */
    @Override
    public String toString() {
        return "OpenQuestionBean{" +
                "checksum='" + checksum + '\'' +
                ", type=" + type +
                ", question_image='" + question_image + '\'' +
                ", question_audio='" + question_audio + '\'' +
                ", question_video='" + question_video + '\'' +
                ", question_text='" + question_text + '\'' +
                ", answer_image='" + answer_image + '\'' +
                ", answer_audio='" + answer_audio + '\'' +
                ", answer_video='" + answer_video + '\'' +
                ", answer_text='" + answer_text + '\'' +
                '}';
    }
}
