/*
 * Adds to ErrorView one argument-free showDone callback.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

public interface DoneView extends ErrorView {
    void showDone();
}
