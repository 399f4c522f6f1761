package com.alvodex.teacher.ui.presenter;

/**
 * Single no-argument show hook.
 */
public interface ShowView {
    void show();
}
