package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Progress contract; showProgress toggles the indicator, while showStart and showFinish mark the
 * two ends.
 */
public interface ProgressView extends ErrorView {

    void showProgress(boolean is);

    void showStart();

    void showFinish();
}
