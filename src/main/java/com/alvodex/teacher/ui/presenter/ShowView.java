package com.alvodex.teacher.ui.presenter;

/**
 * Single no-argument check hook.
 */
public interface ShowView {
    void checkTeacherAuth();
}
