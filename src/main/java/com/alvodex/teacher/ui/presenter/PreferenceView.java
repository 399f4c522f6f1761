package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.TeacherTimeAddRequest;

/**
 * The schedule screen's presenter (SchedulePresenter): its methods are named as SchedulePresenter
 * implements them.
 */
public interface PreferenceView {

    void loadScheduleByDate(String day);

    void loadSelectableTime(String day);

    void loadMore(String firstDay);

    void loadUnreadCount();

    void submitSchedule(TeacherTimeAddRequest request);

    void loadSchedule(int page);

}
