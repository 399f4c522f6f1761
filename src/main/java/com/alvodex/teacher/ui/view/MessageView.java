/*
 * Adds to ErrorView one callback taking a message to show.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

public interface MessageView extends ErrorView {
    void showToast(String message);
}
