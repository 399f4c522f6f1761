/*
 * Declares nothing beyond ErrorView; it only gives that contract this name.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

public interface BaseListView extends ErrorView {
}
