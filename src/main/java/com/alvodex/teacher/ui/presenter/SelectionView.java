/*
 * Adds book filtering, lesson lists and a countdown to SettingsView's preference save and load;
 * PreferencePresenter implements it.
 */
package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.BasePreferenceModel;
import cn.alvodex.teacher.model.BookItem;

import java.util.List;

public interface SelectionView extends SettingsView {
    void filterBooksByGrade(String grade, List<BookItem> books, List<BasePreferenceModel> bookPreferences);

    void selectBook(List<BasePreferenceModel> bookPreferences, String publicationValue);

    void showLessons(List<BasePreferenceModel> bookPreferences);

    void cancelCountdown();

    /**
     * countdown takes a second count; cancelCountdown stops a pending one.
     */
    void countdown(int second);

    void showSelectedLessons(List<BasePreferenceModel> lessonPreferences, String lessonValue);
}
