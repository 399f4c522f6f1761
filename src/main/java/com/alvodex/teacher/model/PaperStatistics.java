/*
 * Pairs an int count of finished subjective work with a list of OcrStudent entries.
 * CompletionSummary keeps the same-named count as a String, but here it is an int that defaults to
 * 0.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class PaperStatistics implements Serializable{
    private int amountFinishedSubjective;
    private List<OcrStudent> paperUsers;

    public int getAmountFinishedSubjective() {
        return amountFinishedSubjective;
    }

    public void setAmountFinishedSubjective(int amountFinishedSubjective) {
        this.amountFinishedSubjective = amountFinishedSubjective;
    }

    public List<OcrStudent> getPaperUsers() {
        return paperUsers;
    }

    public void setPaperUsers(List<OcrStudent> paperUsers) {
        this.paperUsers = paperUsers;
    }
}
