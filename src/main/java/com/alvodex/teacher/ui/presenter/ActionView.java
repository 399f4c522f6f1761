package com.alvodex.teacher.ui.presenter;

/**
 * Single no-argument action hook.
 */
public interface ActionView {

    void perform();
}
