/*
 * Declares nothing beyond ErrorView; it only renames that contract.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

public interface EmptyView extends ErrorView {
}
