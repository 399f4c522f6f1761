package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Main screen contract: the teacher's info was found cached or freshly loaded, the paper-homework
 * (OCR) permission, and a page with no data.
 */
public interface ProgressView extends ErrorView {

    void setOcrPermission(boolean ocrPermission);

    void onTeacherInfoCached();

    void onTeacherInfoLoaded();

    void showNoData(String message);
}
