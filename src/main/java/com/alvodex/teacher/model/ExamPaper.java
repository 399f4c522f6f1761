/*
 * Read-only exam paper with id and name and two flags telling whether it has objective and
 * subjective parts; both default to false and both may be true.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 班级的一份试卷
 */
public class ExamPaper implements Serializable {
    private String paperId;
    private String paperName;
    private boolean paperHasObject;
    private boolean paperHasSubjective;

    public String getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public boolean isPaperHasObject() {
        return paperHasObject;
    }

    public boolean isPaperHasSubjective() {
        return paperHasSubjective;
    }
}
