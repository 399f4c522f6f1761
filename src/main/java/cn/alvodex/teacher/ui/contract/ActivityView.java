package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.ui.commons.Initializer;

/**
 * Extends Initializer, so implementers also take on its contract alongside these three view
 * states.
 */
public interface ActivityView extends Initializer {
    void showLoading();

    void showEmpty();

    void refreshView();
}
