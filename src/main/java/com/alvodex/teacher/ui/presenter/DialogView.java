package com.alvodex.teacher.ui.presenter;

/**
 * loadOcrDetail takes the exam id and the student id.
 */
public interface DialogView {
    void loadOcrDetail(String examId, String studentId);
}
