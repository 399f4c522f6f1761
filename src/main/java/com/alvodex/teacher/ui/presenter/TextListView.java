package com.alvodex.teacher.ui.presenter;

/**
 * downloadFile takes the file name separately from its path.
 */
public interface TextListView {

    void checkVersion(String versionName);

    void downloadFile(String fileName, String filePath);
}
