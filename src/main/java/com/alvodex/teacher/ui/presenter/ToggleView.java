package com.alvodex.teacher.ui.presenter;

/**
 * Paired load and cache calls with no arguments.
 */
public interface ToggleView {

    void loadTags();

    void cacheTags();
}
