/*
 * Holds one student's oral results: a status string, a user id and name, an overall report value
 * and five category values, all floats. Instances sit in the report list of StudentsAllOralInfo.
 * Fields have no checks, so unset floats read 0.0. The overall value is stored as given, not
 * derived from the category values.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class StudentsOralReport implements Serializable{
    private String status;
    private long user_id;
    private String user_name;
    /**
     * A float, unlike the int scores in StudentsOralDetail, so fractional values such as 87.5
     * survive. A float keeps about seven significant digits, enough for scores but not for exact
     * decimal arithmetic.
     */
    private float report;
    private float intonationReport;
    private float dialogueReport;
    private float compositionReport;
    private float gapFillingReport;
    private float multipleChoiceReport;

    public float getGapFillingReport() {
        return gapFillingReport;
    }

    public void setGapFillingReport(float gapFillingReport) {
        this.gapFillingReport = gapFillingReport;
    }

    public float getMultipleChoiceReport() {
        return multipleChoiceReport;
    }

    public void setMultipleChoiceReport(float multipleChoiceReport) {
        this.multipleChoiceReport = multipleChoiceReport;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public float getReport() {
        return report;
    }

    public void setReport(float report) {
        this.report = report;
    }

    public float getIntonationReport() {
        return intonationReport;
    }

    public void setIntonationReport(float intonationReport) {
        this.intonationReport = intonationReport;
    }

    public float getDialogueReport() {
        return dialogueReport;
    }

    public void setDialogueReport(float dialogueReport) {
        this.dialogueReport = dialogueReport;
    }

    public float getCompositionReport() {
        return compositionReport;
    }

    public void setCompositionReport(float compositionReport) {
        this.compositionReport = compositionReport;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes while numbers print bare, so a null status prints
        // as status='null'.
        return "StudentsOralReport{" +
                "status='" + status + '\'' +
                ", user_id=" + user_id +
                ", user_name='" + user_name + '\'' +
                ", report=" + report +
                ", intonationReport=" + intonationReport +
                ", dialogueReport=" + dialogueReport +
                ", compositionReport=" + compositionReport +
                ", gapFillingReport=" + gapFillingReport +
                ", multipleChoiceReport=" + multipleChoiceReport +
                '}';
    }
}
