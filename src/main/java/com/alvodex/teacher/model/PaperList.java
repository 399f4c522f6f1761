/*
 * Wraps a list of ExamPaper; the getter returns the stored list, which is null until set.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class PaperList implements Serializable{
    private List<ExamPaper> papers;

    public List<ExamPaper> getPapers() {
        return papers;
    }

    public void setPapers(List<ExamPaper> papers) {
        this.papers = papers;
    }
}
