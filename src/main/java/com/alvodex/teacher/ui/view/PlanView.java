/*
 * ErrorView plus a PaperStatistics callback and a hideLoading with no matching show.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.PaperStatistics;

public interface PlanView extends ErrorView {
    void showPlan(PaperStatistics bean);

    void hideLoading();
}
