/*
 * Holds completion figures as an overall count plus objective and subjective parts. Counts are
 * kept as strings and rates as doubles. The class only stores what its setters receive, computes
 * nothing, and has no equals, hashCode or toString of its own.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class CompletionSummary implements Serializable {

    /**
     * An unset string count stays null, and its getter returns null as is, unlike the empty-string
     * fallback in CourseConfig.
     */
    private String amountFinishedAll;
    private String amountFinishedObjective;
    private String amountUnfinishedObjective;
    /**
     * Rates default to 0.0 when never set. Nothing here ties them to the string counts, so a
     * caller must set both sides to keep them consistent.
     */
    private double finishedObjectiveRate;

    private String amountFinishedSubjective;
    private String amountUnfinishedSubjective;
    private double finishedSubjectiveRate;

    public String getAmountFinishedAll() {
        return amountFinishedAll;
    }

    public void setAmountFinishedAll(String amountFinishedAll) {
        this.amountFinishedAll = amountFinishedAll;
    }

    public String getAmountFinishedObjective() {
        return amountFinishedObjective;

    }

    public void setAmountFinishedObjective(String amountFinishedObjective) {
        this.amountFinishedObjective = amountFinishedObjective;
    }

    public String getAmountUnfinishedObjective() {
        return amountUnfinishedObjective;
    }

    public void setAmountUnfinishedObjective(String amountUnfinishedObjective) {
        this.amountUnfinishedObjective = amountUnfinishedObjective;
    }

    public double getFinishedObjectiveRate() {
        return finishedObjectiveRate;
    }

    public void setFinishedObjectiveRate(double finishedObjectiveRate) {
        this.finishedObjectiveRate = finishedObjectiveRate;
    }

    public String getAmountFinishedSubjective() {
        return amountFinishedSubjective;
    }

    public void setAmountFinishedSubjective(String amountFinishedSubjective) {
        this.amountFinishedSubjective = amountFinishedSubjective;
    }

    public String getAmountUnfinishedSubjective() {
        return amountUnfinishedSubjective;
    }

    public void setAmountUnfinishedSubjective(String amountUnfinishedSubjective) {
        this.amountUnfinishedSubjective = amountUnfinishedSubjective;
    }

    public double getFinishedSubjectiveRate() {
        return finishedSubjectiveRate;
    }

    public void setFinishedSubjectiveRate(double finishedSubjectiveRate) {
        this.finishedSubjectiveRate = finishedSubjectiveRate;
    }
}
