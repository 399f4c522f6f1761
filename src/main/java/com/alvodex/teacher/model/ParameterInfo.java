/*
 * Pairs an int score with a float named equal; the only constructor takes both, so every instance
 * starts with both set.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class ParameterInfo implements Serializable {
    private int score;
    private float equal;

    public ParameterInfo(int score, float equal) {
        this.score = score;
        this.equal = equal;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public float getEqual() {
        return equal;
    }

    public void setEqual(float equal) {
        this.equal = equal;
    }

    /**
     * The float prints in Java's default form, e.g. score 3 and equal 0.5f give
     * ParameterInfo{score=3, equal=0.5}.
     */
    @Override
    public String toString() {
        return "ParameterInfo{" +
                "score=" + score +
                ", equal=" + equal +
                '}';
    }
}
