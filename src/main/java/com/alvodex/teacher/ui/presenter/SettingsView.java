/*
 * Saves and loads preferences; languages and chapterIds come as arrays.
 */
package com.alvodex.teacher.ui.presenter;

public interface SettingsView {

    void savePreference(String grade, String publication, String publcValue, String[] languages, String[] chapterIds, boolean first);

    void loadPreference();
}
