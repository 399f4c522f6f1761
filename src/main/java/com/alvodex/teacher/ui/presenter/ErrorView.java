package com.alvodex.teacher.ui.presenter;

/**
 * Loads the paper list of one paper id, passed as a plain string.
 */
public interface ErrorView {

    void loadPaperList(String paperId);
}
