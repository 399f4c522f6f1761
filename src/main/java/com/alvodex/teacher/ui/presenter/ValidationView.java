package com.alvodex.teacher.ui.presenter;

/**
 * The OCR result screen's loads: the completion summary and the objective scores.
 */
public interface ValidationView {

    void loadCompletion(String groupId, String paperId);

    void loadObjectiveScore(String paperId, String studentId);
}
