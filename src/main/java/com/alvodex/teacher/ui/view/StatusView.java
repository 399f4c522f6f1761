package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Combines message, title, subtitle, a loading toggle and an empty state in one view.
 */
public interface StatusView extends ErrorView {
    void showMessage4(String message);

    void showTitle(String message);

    void showSubtitle(String message);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
