package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.GemInfo;

import java.util.List;

/**
 * The home screen's presenter calls (implemented by ui.presenter2.MainPresenter): the data loads,
 * the chat and IM logins, notifications and the gem upload.
 */
public interface HomeView {
    void loadCourse(long planId);

    void copyTtsFiles();

    void removeNotifications(String type);

    void loadCatalog();

    void loadGrades();

    void uploadGemList(List<GemInfo> paramList, String planId);

    void loginChat();

    void loadLocalPreference();

    void loadCoursesOfStudy();

    void initTencentIm();

    void syncNotifications();

    void checkActivity();
}
