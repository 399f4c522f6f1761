/*
 * Holds one piece of feedback on a composition: a wrong-type label, the original text, the
 * replacement text and an advice type, all plain strings. It also carries a flag and a reason for
 * a supervisor deletion. Every setter stores its value as given, null included, with no checks.
 * Being Serializable lets instances sit in the advice list of CompositionExamReport.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class CompositionAdvice implements Serializable {
    /**
     * Defaults to false until set. The reason string below is a separate field that no check ties
     * to this flag.
     */
    private boolean supervisorHasDelete;

    public boolean isSupervisorHasDelete() {
        return supervisorHasDelete;
    }

    public void setSupervisorHasDelete(boolean supervisorHasDelete) {
        this.supervisorHasDelete = supervisorHasDelete;
    }

    public String getSupervisorDeleteReason() {
        return supervisorDeleteReason;
    }

    public void setSupervisorDeleteReason(String supervisorDeleteReason) {
        this.supervisorDeleteReason = supervisorDeleteReason;
    }

    private String supervisorDeleteReason;
    private String wrong_type;
    private String original_text;
    /**
     * Replacements are one string, not a list, so splitting it into several suggestions is left to
     * whoever reads it.
     */
    private String replacements;
    private String advice_type;

    public String getWrong_type() {
        return wrong_type;
    }

    public void setWrong_type(String wrong_type) {
        this.wrong_type = wrong_type;
    }

    public String getOriginal_text() {
        return original_text;
    }

    public void setOriginal_text(String original_text) {
        this.original_text = original_text;
    }

    public String getReplacements() {
        return replacements;
    }

    public void setReplacements(String replacements) {
        this.replacements = replacements;
    }

    public String getAdvice_type() {
        return advice_type;
    }

    public void setAdvice_type(String advice_type) {
        this.advice_type = advice_type;
    }
}
