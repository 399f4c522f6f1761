/*
 * Holds integer scores: an overall score and five category scores for intonation, dialogue,
 * composition, gap filling and multiple choice. StudentsAllOralInfo keeps one of these next to its
 * per-student reports, whose matching fields are floats. The fields are primitive ints, so any
 * unset score reads 0. No code here relates the overall score to the category scores.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class StudentsOralDetail implements Serializable {
    /**
     * Ints hold no fraction, so a float value such as 87.6 from StudentsOralReport must be rounded
     * or cut by whoever copies it here; this class does neither.
     */
    private int score;
    private int intonationScore;
    private int dialogueScore;
    private int compositionScore;
    private int gapFillingScore;
    private int multipleChoiceScore;

    public int getGapFillingScore() {
        return gapFillingScore;
    }

    public void setGapFillingScore(int gapFillingScore) {
        this.gapFillingScore = gapFillingScore;
    }

    public int getMultipleChoiceScore() {
        return multipleChoiceScore;
    }

    public void setMultipleChoiceScore(int multipleChoiceScore) {
        this.multipleChoiceScore = multipleChoiceScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIntonationScore() {
        return intonationScore;
    }

    public void setIntonationScore(int intonationScore) {
        this.intonationScore = intonationScore;
    }

    public int getDialogueScore() {
        return dialogueScore;
    }

    public void setDialogueScore(int dialogueScore) {
        this.dialogueScore = dialogueScore;
    }

    public int getCompositionScore() {
        return compositionScore;
    }

    public void setCompositionScore(int compositionScore) {
        this.compositionScore = compositionScore;
    }

    @Override
    public String toString() {
        return "StudentsOralDetail{" +
                "score=" + score +
                ", intonationScore=" + intonationScore +
                ", dialogueScore=" + dialogueScore +
                ", compositionScore=" + compositionScore +
                ", gapFillingScore=" + gapFillingScore +
                ", multipleChoiceScore=" + multipleChoiceScore +
                '}';
    }
}
