/*
 * Adds to ErrorView a single onAction callback with no arguments.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

public interface ActionView extends ErrorView {

    void onAction();
}
