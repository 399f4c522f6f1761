/*
 * ErrorView plus callbacks that show or hide a HomeworkConfigs, show a DateRange as a note, and
 * clear the view.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.DateRange;
import com.alvodex.teacher.model.HomeworkConfigs;

public interface SummaryView extends ErrorView {

    void showSummary(HomeworkConfigs configs);

    void showNote(DateRange dateRange);

    void hideSummary(HomeworkConfigs configs);

    void clear();
}
