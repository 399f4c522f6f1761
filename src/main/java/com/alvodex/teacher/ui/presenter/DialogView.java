package com.alvodex.teacher.ui.presenter;

/**
 * openUrl takes the url and a second string s.
 */
public interface DialogView {
    void openUrl(String url, String s);
}
