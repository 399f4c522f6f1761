package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.GemInfo;

import java.util.List;

/**
 * Besides the data loads, it declares onPause and onResume, so implementers also receive those
 * calls.
 */
public interface HomeView {
    void loadHomework(long homworkId);

    void initData();

    void checkVersion(String version);

    void refreshData();

    void loadClasses();

    void showGems(List<GemInfo> gemInfoList, String gemInfoStatus);

    void onPause();

    void loadUserInfo();

    void clearCache();

    void onResume();

    void loadMessages();

    void checkUpdate();
}
