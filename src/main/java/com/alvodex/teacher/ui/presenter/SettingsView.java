package com.alvodex.teacher.ui.presenter;

/**
 * Extended by SelectionView, so its implementers must provide these methods too.
 */
public interface SettingsView {

    void savePreferences(String grade, String book, String level, String[] keys, String[] values, boolean firstPreference);

    void loadPreferences();
}
