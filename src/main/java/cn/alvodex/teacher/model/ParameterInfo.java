/*
 * Serializable pair of an integer score and a float named equal, set in the constructor and
 * changeable through setters.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

public class ParameterInfo implements Serializable{

    private int score;
    private float equal;

    public ParameterInfo(int score,float equal){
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
     * Prints both fields; for example, score 3 and equal 0.5f give ParameterInfo{score=3,
     * equal=0.5}.
     */
    @Override
    public String toString() {
        return "ParameterInfo{" +
                "score=" + score +
                ", equal=" + equal +
                '}';
    }
}
