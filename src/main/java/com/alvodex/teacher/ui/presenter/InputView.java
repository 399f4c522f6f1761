package com.alvodex.teacher.ui.presenter;

/**
 * loadPlan takes the exam id and the paper id.
 */
public interface InputView {

    void loadPlan(String examId, String paperId);
}
