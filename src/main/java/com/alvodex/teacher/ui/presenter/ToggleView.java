package com.alvodex.teacher.ui.presenter;

/**
 * Paired open and close calls with no arguments.
 */
public interface ToggleView {

    void open();

    void close();
}
