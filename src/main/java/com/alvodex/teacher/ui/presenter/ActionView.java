package com.alvodex.teacher.ui.presenter;

/**
 * Single no-argument authentication check.
 */
public interface ActionView {

    void checkAuthentication();
}
