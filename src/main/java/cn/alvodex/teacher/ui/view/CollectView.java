/*
 * Marker contract that adds no methods beyond those of ErrorView.
 */
package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

public interface CollectView extends ErrorView {
}
