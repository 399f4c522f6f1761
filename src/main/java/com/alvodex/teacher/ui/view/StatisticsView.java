/*
 * ErrorView plus ScheduleInfo, count, loading, empty and retry callbacks, and calls that show,
 * hide, flag or mark lists of CalendarDay.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.ScheduleInfo;
import cn.alvodex.teacher.ui.commons.ErrorView;
import cn.alvodex.teacher.views.calendar.CalendarDay;

import java.util.List;

public interface StatisticsView extends ErrorView {
    void showStatistics(ScheduleInfo info);

    /**
     * showDays and hideDays take a boxed Boolean while their Flag forms take boolean, so only the
     * former can be passed null.
     */
    void showDays(List<CalendarDay> days, Boolean isRestDayEnable);

    void showDaysFlag(List<CalendarDay> days, boolean isRestDayEnable);

    void hideDays(List<CalendarDay> dates, Boolean isRestDayEnable);

    void hideDaysFlag(List<CalendarDay> dates, boolean isRestDayEnable);

    void markDays(List<CalendarDay> days, boolean available);

    void showCount(int count);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showRetry();

    void hideRetry();
}
