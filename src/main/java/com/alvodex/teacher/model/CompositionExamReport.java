/*
 * Gathers the result of a composition exam: its title, advice entries, answered questions, exam
 * parts and summary figures. Each field is set and read on its own, and nothing here derives the
 * summaries from the lists. The counts and the correct rate therefore stay whatever the caller
 * stored, even after the lists change. Getters return the stored list objects themselves, so
 * changes made through them alter this report.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CompositionExamReport implements Serializable {
    private String compositionTitle;
    private ArrayList<CompositionAdvice> compositionAdviceList;
    private ArrayList<OcrAnswerItem> questions;
    private ArrayList<ExamPart> partList;
    /**
     * The question counts are strings while the correct rate is a double. No check ties all,
     * correct and wrong together, so a caller that needs correct plus wrong to equal all must keep
     * that rule itself.
     */
    private String summaryQuestionAmountAll;
    private String summaryQuestionAmountCorrect;
    private String summaryQuestionAmountWrong;
    /**
     * As a primitive double this reads 0.0 when never set, which looks the same as a real zero
     * rate.
     */
    private double summaryQuestionRateCorrect;
    private String summaryCompositionAdviceAmount;

    public String getSummaryQuestionAmountAll() {
        return summaryQuestionAmountAll;
    }

    public void setSummaryQuestionAmountAll(String summaryQuestionAmountAll) {
        this.summaryQuestionAmountAll = summaryQuestionAmountAll;
    }

    public String getSummaryQuestionAmountCorrect() {
        return summaryQuestionAmountCorrect;
    }

    public void setSummaryQuestionAmountCorrect(String summaryQuestionAmountCorrect) {
        this.summaryQuestionAmountCorrect = summaryQuestionAmountCorrect;
    }

    public String getSummaryQuestionAmountWrong() {
        return summaryQuestionAmountWrong;
    }

    public void setSummaryQuestionAmountWrong(String summaryQuestionAmountWrong) {
        this.summaryQuestionAmountWrong = summaryQuestionAmountWrong;
    }

    public double getSummaryQuestionRateCorrect() {
        return summaryQuestionRateCorrect;
    }

    public void setSummaryQuestionRateCorrect(double summaryQuestionRateCorrect) {
        this.summaryQuestionRateCorrect = summaryQuestionRateCorrect;
    }

    public String getSummaryCompositionAdviceAmount() {
        return summaryCompositionAdviceAmount;
    }

    public void setSummaryCompositionAdviceAmount(String summaryCompositionAdviceAmount) {
        this.summaryCompositionAdviceAmount = summaryCompositionAdviceAmount;
    }

    public String getCompositionTitle() {
        return compositionTitle;
    }

    public void setCompositionTitle(String compositionTitle) {
        this.compositionTitle = compositionTitle;
    }

    public ArrayList<CompositionAdvice> getCompositionAdviceList() {
        return compositionAdviceList;
    }

    public void setCompositionAdviceList(ArrayList<CompositionAdvice> compositionAdviceList) {
        this.compositionAdviceList = compositionAdviceList;
    }

    public ArrayList<OcrAnswerItem> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<OcrAnswerItem> questions) {
        this.questions = questions;
    }

    public ArrayList<ExamPart> getPartList() {
        return partList;
    }

    public void setPartList(ArrayList<ExamPart> partList) {
        this.partList = partList;
    }
}
