package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Adds a single string message callback to ErrorView.
 */
public interface MessageOnlyView extends ErrorView {

    void showMessage11(String message);

}
