/*
 * Adds to ErrorView a single argument-free refresh callback.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

public interface RefreshView extends ErrorView {

    void refresh();
}
