package com.alvodex.teacher.ui.view;

/**
 * ChapterView contract plus the class name callback.
 */
public interface CatalogView extends ChapterView {

    void showClassName(String msg);
}
