package com.alvodex.teacher.ui.view;

/**
 * ChapterView contract plus one extra string message callback.
 */
public interface CatalogView extends ChapterView {

    void showMessage10(String message);
}
