/*
 * Holds four display strings and an int color. Lombok @Data supplies getters, equals, hashCode and
 * toString alongside the explicit setters.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class CompletionIllustration implements Serializable {

    private String type;
    private String plus;
    private String title;
    private String content;
    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPlus(String plus) {
        this.plus = plus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

}
