package com.alvodex.teacher.ui.presenter;

/**
 * Errors are passed as plain strings.
 */
public interface ErrorView {

    void reportError(String error);
}
