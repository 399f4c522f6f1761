package cn.alvodex.teacher.ui.view;

import android.os.Bundle;

import cn.alvodex.teacher.model.ScheduleInfo;
import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Teaching schedule contract: the day's schedule, a removed lesson row, a refreshed schedule, and
 * opening a lesson's check page or its resource download (arguments in a Bundle).
 */
public interface BookView extends ErrorView {
    void showSchedule(ScheduleInfo info);

    void openCourseCheck(Bundle bundle);

    void openDownloadResources(Bundle bundle);

    void onItemRemoved(int position);

    void onScheduleRefreshed();
}
