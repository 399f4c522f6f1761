/*
 * Carries the info block nested in GroupTestVideoBean: level, word count, speed and article text,
 * all exposed to Gson.
 */
package cn.selvonia.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {
    /**
     * The three numbers are Integer, so each stays null when the JSON omits it and must be
     * null-checked before unboxing or arithmetic.
     */
    @Expose
    private Integer level;
    @Expose
    private Integer number_of_words;
    @Expose
    private Integer speed;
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
        // Prints article first, then the three numbers, not in declaration order.
        return "VideoInfoBean{" +
                "article='" + article + '\'' +
                ", level=" + level +
                ", number_of_words=" + number_of_words +
                ", speed=" + speed +
                '}';
    }
}
