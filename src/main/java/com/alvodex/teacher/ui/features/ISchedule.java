/*
 * Callbacks a schedule screen receives. They deliver calendar days holding schedules, either
 * current or historical and flagged as a refresh or not. They also bring one day's time slots as
 * ScheduleInfo, the outcome of submitting a chosen time and the start of a download. An empty
 * result still carries the date list and refresh flag, so the view can redraw the calendar without
 * entries.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.ScheduleInfo;
import com.alvodex.teacher.ui.commons.BaseViewInferface;
import cn.alvodex.teacher.views.calendar.CalendarDay;

import java.util.List;

public interface ISchedule extends BaseViewInferface {
    void getScheduleSuccess(List<CalendarDay> scheduleDates, boolean isRefresh);

    void getHistoryScheduleSuccess(List<CalendarDay> scheduleDates, boolean isRefresh);

    void getDayTimePartSuccess(ScheduleInfo scheduleInfo);

    /**
     * 成功提交预约时间
     */
    void sendSelectTimeSuccess();
    /**
     * 失败提交预约时间
     */
    void sendSelectTimeError();

    /**
     * 开始下载
     */
    void startDownload();

    /**
     * 获取数据为空
     */
    void getScheduleEmpty(List<CalendarDay> scheduleDates, boolean isRefresh);
}
